/*
 * Shows the about screen: it reads a Grupo from its arguments, applies a bundled font to three
 * labels and appends the installed app's versionName to the about label. On every resume it passes
 * that group's position, colors, name and slug to the hosting MainActivity so the drawer and
 * header match this screen.
 */
package com.renlelix.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlelix.entity.Grupo;
import com.renlelix.latina.MainActivity;
import com.renlelix.latina.R;

public class AboutUsFragment extends Fragment {

    private View root_view;
    Grupo grupo;

    Typeface font;

    TextView tv_aboutUs;
    TextView tv_description;
    TextView tv_soporte;

    /**
     * Requires an arguments Bundle holding a serializable Grupo under the key "grupo"; without
     * arguments this throws. The font is loaded here, before onCreateView uses it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        grupo = (Grupo) getArguments().getSerializable("grupo");

        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/lubalin.ttf");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_aboutus, container, false);

        tv_aboutUs = (TextView) root_view.findViewById(R.id.tv_about_us);
        tv_description = (TextView) root_view.findViewById(R.id.tv_description);
        tv_soporte = (TextView) root_view.findViewById(R.id.tv_soporte);

        tv_soporte.setTypeface(font);
        tv_description.setTypeface(font);
        tv_aboutUs.setTypeface(font);

        // The label becomes its layout text, two spaces, then the versionName of this package; if
        // the package lookup throws NameNotFoundException the trace is printed and the label keeps
        // its layout text.
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String version = pInfo.versionName;

            tv_aboutUs.setText(tv_aboutUs.getText().toString() + "  " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return root_view;
    }

    @Override
    public void onResume() {
        // Runs on every resume, including a return from the back stack, so the drawer and header
        // are reset to this group; the cast requires the host activity to be a MainActivity.
        super.onResume();

        ((MainActivity) getActivity()).changeDrawerPosition(grupo.getPosition());

        ((MainActivity) getActivity()).onSectionAttached(grupo.getBackgroundColor(),
                grupo.getForegroundColor(),
                grupo.getName(),
                grupo.getSlug());
    }
}
