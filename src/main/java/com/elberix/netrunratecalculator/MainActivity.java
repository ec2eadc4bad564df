/*
 * Start screen for choosing how many matches to enter. A spinner sets the match count, and the
 * submit button opens matchdetails with that count in the "matches" extra. An interstitial ad
 * starts loading in onCreate. onStart shows it on this activity's second start if loading has
 * finished by then, and onDestroy releases it. Each time the ad is shown, a counter kept under
 * "ads" in the "AdsShown" preferences goes up by one.
 */
package com.elberix.netrunratecalculator;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import app.leagues.MainInterstitialListener;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class MainActivity extends AppCompatActivity {

    public InterstitialAd interstitialAd;
    public InterstitialAdListener interstitialListener;
    /**
     * Counts onStart calls on this activity object. A recreated activity starts again from zero,
     * so its own second start can show the ad again.
     */
    public int startCount = 0;
    /**
     * Holds the chosen number of matches. It stays at the int default of 0 until onItemSelected
     * runs.
     */
    public int selectedMatches;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        interstitialAd = new InterstitialAd(this, "FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        interstitialListener = new MainInterstitialListener(this);
        // Loading only begins here. onStart does nothing with the ad unless this load has
        // completed by the time of the second start.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());

        Button submit = (Button) findViewById(R.id.btn);

        Spinner spmatches = (Spinner) findViewById(R.id.spmatches);
        ArrayAdapter<CharSequence> madapter = ArrayAdapter.createFromResource(this, R.array.matches, android.R.layout.simple_spinner_item);
        madapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ArrayAdapter<CharSequence> oadapter = ArrayAdapter.createFromResource(this, R.array.overs, android.R.layout.simple_spinner_item);
        oadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spmatches.setAdapter(madapter);

        spmatches.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Spinner positions are 0-based, so position 0 sends 1 match and position 2 sends
                // 3.
                selectedMatches = i + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this,matchdetails.class);
                intent.putExtra("matches",selectedMatches);
                startActivity(intent);

            }
        });



    }

    @Override
    public void onStart() {
        super.onStart();

        // Show the interstitial on the second start only and count how many were shown
        startCount++;
        if(startCount == 2){
            // If the ad has not loaded by the second start, it is never shown by this activity
            // object, because later starts no longer equal 2.
            if (interstitialAd != null && interstitialAd.isAdLoaded()){
                interstitialAd.show();
                // The total lives in the "AdsShown" preferences, so it carries across launches.
                int ads = getSharedPreferences("AdsShown", MODE_PRIVATE).getInt("ads",0);
                // The stored count is read, incremented and written back through the editor. The
                // value read falls back to 0 when nothing has been saved yet.
                ads++;
                SharedPreferences.Editor editor = getSharedPreferences("AdsShown", MODE_PRIVATE).edit();
                editor.putInt("ads",ads);
                editor.apply();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            // The null check covers a destroy that comes before onCreate assigned the ad.
            interstitialAd.destroy();
        }

        super.onDestroy();
    }

}
