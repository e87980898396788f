/*
 * Builds the settings menu: it reads a Grupo from its arguments, logs one analytics screen view
 * named after that group, styles four labels with a bundled font and gives three of them click
 * actions. The tutorial label starts a separate activity, while the about and contact labels swap
 * this fragment out of the container for a new fragment carrying the same Grupo, recorded on the
 * back stack. Each resume syncs the drawer and header with the group through MainActivity and
 * closes the drawer.
 */
package com.renlelix.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.renlelix.entity.Grupo;
import com.renlelix.latina.MainActivity;
import com.renlelix.latina.R;
import com.renlelix.latina.TutorialActivity;
import com.renlelix.latina.UILApplication;

public class AjustesFragment extends Fragment {

    private View root_view;
    Grupo grupo;

    Typeface font;

    TextView tv_aboutUs;
    TextView tv_contact;
    TextView tv_soporte;
    TextView tv_watchTutorial;

    /**
     * Requires an arguments Bundle with a Grupo under "grupo"; grupo must be read before the
     * tracker step, which uses its name.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        grupo = (Grupo) getArguments().getSerializable("grupo");

        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/lubalin.ttf");

        // The application object must be a UILApplication; because the hit is sent in onCreate, it
        // fires when this fragment instance is created rather than on every resume.
        Tracker tracker = ((UILApplication)getActivity().getApplication()).getDefaultTracker();

        tracker.setScreenName(grupo.getName());

        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_ajustes, container, false);

        tv_aboutUs = (TextView) root_view.findViewById(R.id.tv_about_us);
        tv_contact = (TextView) root_view.findViewById(R.id.tv_contact);
        tv_soporte = (TextView) root_view.findViewById(R.id.tv_soporte);
        tv_watchTutorial = (TextView) root_view.findViewById(R.id.tv_watch_tutorial);

        tv_watchTutorial.setTypeface(font);
        tv_soporte.setTypeface(font);
        tv_contact.setTypeface(font);
        tv_aboutUs.setTypeface(font);

        // Opens TutorialActivity as a separate activity, so no fragment transaction happens and
        // this fragment stays in the container.
        tv_watchTutorial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tutorial = new Intent(getActivity(), TutorialActivity.class);
                startActivity(tutorial);
            }
        });

        // The same Grupo goes to AboutUsFragment so that its onResume keeps the drawer and header
        // on this group; addToBackStack("Ajustes") lets Back pop the transaction and bring this
        // fragment back, running onResume again.
        tv_aboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putSerializable("grupo", grupo);

                Fragment mContent = new AboutUsFragment();
                mContent.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.container, mContent).addToBackStack("Ajustes").commit();
            }
        });

        // Same pattern as the about label, but opens ContactFragment.
        tv_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Bundle bundle = new Bundle();
                bundle.putSerializable("grupo", grupo);

                Fragment mContent = new ContactFragment();
                mContent.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.container, mContent).addToBackStack("Ajustes").commit();
            }
        });

        return root_view;
    }

    @Override
    public void onResume() {
        // Besides syncing the drawer and header like the child screens do, this resume also closes
        // the drawer, so reaching settings from the drawer leaves it shut.
        super.onResume();

        ((MainActivity) getActivity()).changeDrawerPosition(grupo.getPosition());

        ((MainActivity) getActivity()).onSectionAttached(grupo.getBackgroundColor(),
                grupo.getForegroundColor(),
                grupo.getName(),
                grupo.getSlug());

        ((MainActivity) getActivity()).closeDrawer();
    }
}
