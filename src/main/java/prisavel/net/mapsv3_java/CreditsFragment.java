/*
 * Shows a credits list for map data, libraries, icons, fonts and guides, with the app name as its
 * heading. The text is written in onViewCreated, and onStart and onStop show and hide the host's
 * action bar, so the bar is visible while this fragment is started.
 */
package prisavel.net.mapsv3_java;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

public class CreditsFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the privacy policy layout, so onViewCreated relies on that layout containing a
        // TextView with id textView.
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = view.findViewById(R.id.textView);

        // The heading takes the app name from the build configuration, so it changes with
        // APP_NAME_FIELD without editing this string.
        String s= BuildConfig.APP_NAME_FIELD + " Credits \n\n" +
                "\n" +
                "Open Street Maps (https://www.openstreetmap.org/)\n" +
                "\n" +
                "Open Street Maps Contributors\n" +
                "\n" +
                "Graphhopper (https://www.graphhopper.com/)\n" +
                "\n" +
                "mapsforge (https://github.com/mapsforge/mapsforge)\n" +
                "\n" +
                "MAKI icons (https://labs.mapbox.com/maki-icons/)\n" +
                "\n" +
                "Google icons (https://fonts.google.com/icons)\n" +
                "\n" +
                "Google fonts (https://fonts.google.com)\n" +
                "\n" +
                "Wikivoyage guides (https://www.wikivoyage.org/)\n" +
                "\n" +
                "Wikivoyage English editors (https://en.wikivoyage.org/wiki/Special:RecentChanges)\n" +
                "\n"
        ;
        textView.setText(s);
    }

    /**
     * Requires the host to be an AppCompatActivity with a support action bar; the bar is made
     * visible and titled each time this fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Credits");
    }

    /**
     * Hides the bar again when the fragment stops, undoing what onStart did.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
    }
}
