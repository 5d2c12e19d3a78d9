/*
 * Displays the app's fixed privacy statement as plain text in a fragment that can also be shown as
 * a dialog. onCreateView inflates the layout, onViewCreated writes the statement into its text
 * view, and onStart and onStop show and hide the host's action bar, titled for this screen, so the
 * bar follows this fragment's started state.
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

/**
 * Takes no arguments and keeps no saved state, so every instance shows identical text.
 */
public class PrivacyPolicyFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the credits screen; attachToRoot is false because the fragment
        // manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_privacy_policy, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain a TextView with id textView, or findViewById returns null and
        // the setText call below fails.
        TextView textView = view.findViewById(R.id.textView);
        // The app name in the heading is written literally here, unlike the credits screen, which
        // reads it from the build configuration, so renaming the app needs an edit in this string
        // too. The publisher name is spliced in as a separate quoted literal in several places,
        // and changing it means editing each occurrence.
        String s="Tashkent Offline Map Data Usage Privacy Policy\n" +
                "Application Privacy Statement\n" +
                "\n" +
                "Summary : This app DOES NOT COLLECT ANY DATA. This is an offline app.\n" +
                "\n" +
                "\n" +
                "This privacy statement (“Privacy Statement”) applies to the treatment of personally identifiable information submitted by, or otherwise obtained from, you in connection with the associated application (“Application”). The Application is provided by " + "\"Sample Studio\"" + " (and may be provided by " + "\"Sample Studio\"" + " on behalf of a " + "\"Sample Studio\"" + " licensor or partner (“Application Partner”). By using or otherwise accessing the Application, you acknowledge that you accept the practices and policies outlined in this Privacy Statement.\n" +
                "\n" +
                "WHAT PERSONAL INFORMATION DOES " + "\"Sample Studio\"" + " COLLECT?\n" +
                "\n" +
                "This application works as an offline app. This app does not send any data to a developer backend. All the location data collected from the app are only saved inside the app. Thus, " + "\"Sample Studio\"" + " does not collect any data from this application. Every data collected from user ( your location, your places search queries) are only saved inside the application. All these data will be deleted when you uninstall the application.\n" +
                "\n" +
                "APPLICATION PARTNER TREATMENT OF PERSONAL INFORMATION.\n" +
                "\n" +
                "\"Sample Studio\"" + " will not provide personal information to the applicable Application Partner.\n" +
                "\n" +
                "WILL " + "\"Sample Studio\"" + " SHARE ANY OF THE PERSONAL INFORMATION IT RECEIVES?\n" +
                "\n" +
                "\"Sample Studio\"" + " will not provide any personal information it receives.\n" +
                "\n" +
                "THIRD PARTY APPLICATIONS/WEBSITES.\n" +
                "\n" +
                "The Application will not permit you to link to other applications or websites.\n" +
                "\n" +
                "CHANGES TO THIS PRIVACY STATEMENT.\n" +
                "\n" +
                "\"Sample Studio\"" + " may amend this Privacy Statement from time to time. Use of information we collect now is subject to the Privacy Statement in effect at the time such information is used. If we make changes in the way we use personal information, we will notify you by posting an announcement on our Site. Users are bound by any changes to the Privacy Statement when he or she uses or otherwise accesses the Application after such changes have been first posted.\n" +
                "\n" +
                "QUESTIONS OR CONCERNS.\n" +
                "\n" +
                "If you have any questions or concerns regarding privacy on our Website, please send us a detailed message at contact@mail.example. We will make every effort to resolve your concerns.\n" +
                "\n" +
                "Effective Date: May 10, 2019";
        // The text is set again each time the view is created, so a recreated view is refilled
        // without relying on saved state.
        textView.setText(s);
    }
    /**
     * The host must be an AppCompatActivity with a support action bar; the title is set on every
     * start, replacing whatever title the previous screen left.
     */
    @Override
    public void onStart() {
        super.onStart();
        ((AppCompatActivity)getActivity()).getSupportActionBar().show();
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Privacy Policy");
    }
    /**
     * Hides the bar when the fragment stops, undoing onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
    }
}
