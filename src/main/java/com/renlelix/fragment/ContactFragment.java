/*
 * Shows the contact screen: it reads a Grupo from its arguments, styles three labels with a
 * bundled font and makes two of them open an email chooser. Both handlers address the same
 * recipient and differ only in the subject string. On each resume it reports the group's position,
 * colors, name and slug to MainActivity so the drawer and header match.
 */
package com.renlelix.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renlelix.entity.Grupo;
import com.renlelix.latina.MainActivity;
import com.renlelix.latina.R;

public class ContactFragment extends Fragment {

    private View root_view;
    Grupo grupo;

    Typeface font;

    TextView tv_sendComment;
    TextView tv_contact;
    TextView tv_soporte;
    TextView tv_watchTutorial;

    /**
     * Requires an arguments Bundle holding a Grupo under the key "grupo", and loads the font
     * before onCreateView applies it.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        grupo = (Grupo) getArguments().getSerializable("grupo");

        font = Typeface.createFromAsset(getContext().getAssets(), "fonts/lubalin.ttf");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.fragment_contact, container, false);

        // The send-comment label is looked up by the tv_about_us id inside the fragment_contact
        // layout, so that layout must define a view with that id.
        tv_sendComment = (TextView) root_view.findViewById(R.id.tv_about_us);
        tv_contact = (TextView) root_view.findViewById(R.id.tv_contact);
        tv_soporte = (TextView) root_view.findViewById(R.id.tv_soporte);

        tv_soporte.setTypeface(font);
        tv_contact.setTypeface(font);
        tv_sendComment.setTypeface(font);

        // Starts a comment email with the send_comment subject.
        tv_sendComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND with the message/rfc822 type limits the chooser to apps that handle
                // email; if no activity can take it, startActivity throws
                // ActivityNotFoundException, which is caught and shown as a long toast.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "webmaster@contacto.example" });
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.send_comment));
                try {
                    startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), getString(R.string.no_email_clients), Toast.LENGTH_LONG).show();
                }
            }
        });

        // Same recipient and chooser as the comment action above, but with the report_problem
        // subject.
        tv_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "webmaster@contacto.example" });
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.report_problem));
                try {
                    startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), getString(R.string.no_email_clients), Toast.LENGTH_LONG).show();
                }
            }
        });

        return root_view;
    }

    @Override
    public void onResume() {
        // Unlike the settings screen, this resume does not close the drawer; the cast requires the
        // host to be MainActivity.
        super.onResume();

        ((MainActivity) getActivity()).changeDrawerPosition(grupo.getPosition());

        ((MainActivity) getActivity()).onSectionAttached(grupo.getBackgroundColor(),
                grupo.getForegroundColor(),
                grupo.getName(),
                grupo.getSlug());
    }
}
