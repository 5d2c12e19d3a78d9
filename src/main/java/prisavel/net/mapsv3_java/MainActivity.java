/*
 * Builds the home screen around HomeViewModel: the loading text mirrors the model's message and is
 * hidden once isMapLoaded is true, and loadMap starts the copy of the map data.
 */
package prisavel.net.mapsv3_java;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import prisavel.net.mapsv3_java.ui.home.HomeViewModel;

/**
 * The home screen: copies the map data on start and opens the Credits and Privacy Policy dialogs.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The dialogs show the bar while they are started and hide it again on stop.
        getSupportActionBar().hide();
        // Scoped to this activity, so tests asking the provider for the same activity get this
        // very instance.
        HomeViewModel homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        TextView textView = findViewById(R.id.text_home);
        homeViewModel.getText().observe(this, textView::setText);
        homeViewModel.getIsMapLoaded().observe(this, isMapLoaded -> textView.setVisibility(isMapLoaded ? View.GONE : View.VISIBLE));
        homeViewModel.loadMap(this);
        // The tags let findFragmentByTag locate the shown dialog; a new fragment is made on every
        // click.
        findViewById(R.id.button_credits).setOnClickListener(v -> new CreditsFragment().show(getSupportFragmentManager(), "credits"));
        findViewById(R.id.button_privacy_policy).setOnClickListener(v -> new PrivacyPolicyFragment().show(getSupportFragmentManager(), "privacy_policy"));
    }
}
