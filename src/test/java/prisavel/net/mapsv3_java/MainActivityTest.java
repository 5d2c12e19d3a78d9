/*
 * Robolectric tests that start MainActivity and check the startup copy and the two dialogs. The
 * first test waits with await until the background copy has posted its result. It then compares
 * the copied file byte for byte with the asset and checks the stored version and the hidden text.
 * The dialog tests click a button and find the dialog by its tag. They then follow the action bar
 * from hidden, to shown with a title, and back to hidden after dismissal.
 */
package prisavel.net.mapsv3_java;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prisavel.net.mapsv3_java.ui.home.HomeViewModel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Lets background work finish and runs what it posted to the main thread. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; each round idles Robolectric's main
        // looper, which otherwise never runs the results TaskRunner posts.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a timeout fails with a message instead of passing.
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void startCopiesTheMapDataAndHidesTheLoadingText() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeViewModel homeViewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        await(() -> homeViewModel.getIsMapLoaded().getValue());

        assertArrayEquals(activity.getAssets().open(AssetCopyingTask.POI_DATABASE).readAllBytes(),
                Files.readAllBytes(activity.getDatabasePath(AssetCopyingTask.POI_DATABASE).toPath()));
        // After the copy, the stored version must equal the running version code.
        assertEquals(BuildConfig.VERSION_CODE, activity.getSharedPreferences(Constants.MAIN_SHARED_PREF, Context.MODE_PRIVATE)
                .getInt(Constants.LAST_MAP_UPDATED_APP_VERSION, 0));
        assertEquals(View.GONE, activity.findViewById(R.id.text_home).getVisibility());
    }

    @Test
    public void creditsDialogShowsItsTextAndTitle() {
        assertDialog(R.id.button_credits, "credits", "Tashkent Offline Map Credits", "Credits");
    }

    @Test
    public void privacyPolicyDialogShowsItsTextAndTitle() {
        assertDialog(R.id.button_privacy_policy, "privacy_policy", "Tashkent Offline Map Data Usage Privacy Policy", "Privacy Policy");
    }

    private void assertDialog(int buttonId, String tag, String textStart, String title) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActionBar actionBar = activity.getSupportActionBar();
        // Hidden by onCreate before any dialog is shown.
        assertFalse(actionBar.isShowing());

        activity.findViewById(buttonId).performClick();
        // The click only schedules the fragment transaction; idling commits it so
        // findFragmentByTag can find the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        TextView textView = dialog.requireView().findViewById(R.id.textView);
        assertTrue(textView.getText().toString().startsWith(textStart));
        assertTrue(actionBar.isShowing());
        assertEquals(title, actionBar.getTitle());

        dialog.dismiss();
        // Idling lets the dismissal run, after which the bar is hidden again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(actionBar.isShowing());
    }
}
