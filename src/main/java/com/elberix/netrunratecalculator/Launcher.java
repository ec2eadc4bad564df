/*
 * Home screen whose four cards open guidelines, MainActivity, DisplayLeagues and FilesSaved, plus
 * share and rate actions and a panel with open and cancel buttons. onCreate resets the "ads"
 * counter in the AdsShown preferences to 0, initialises the Audience Network SDK and loads an
 * interstitial whose listener receives this activity. Back then shows that interstitial once, if
 * it is loaded, not invalidated and the counter is below 2; otherwise back leaves normally.
 */
package com.elberix.netrunratecalculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.leagues.LaunchInterstitialListener;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Launcher extends AppCompatActivity {
    public CardView guideCard,calcCard,leagueCard,savedCard;
    public TextView rateUsText;
    public Button openLinkButton, cancelButton,shareButton;
    public LinearLayout rateUsLayout;
    public InterstitialAd interstitialAd;
    public InterstitialAdListener interstitialListener;

    @Override
    public void onBackPressed() {
        // After the ad is shown the field is nulled, so the next back press fails the null check
        // and falls through to super, and onDestroy then has no ad to destroy.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated() && getSharedPreferences("AdsShown", MODE_PRIVATE).getInt("ads", 0) < 2) {
            interstitialAd.show();
            this.interstitialAd = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        openLinkButton = (Button) findViewById(R.id.openLink);
        cancelButton = (Button) findViewById(R.id.cancel);
        LinearLayout adcontainer=(LinearLayout) findViewById(R.id.custom_ad_layout);
        guideCard=(CardView)findViewById(R.id.guide);
        calcCard=(CardView)findViewById(R.id.calc);
        leagueCard=(CardView)findViewById(R.id.league);
        savedCard=(CardView)findViewById(R.id.sav);
        rateUsLayout=(LinearLayout)findViewById(R.id.rateuslayout);
        rateUsText=(TextView)findViewById(R.id.rateustextview);
        shareButton=(Button)findViewById(R.id.sharebtn);

        openLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri =
                        Uri.parse("https://coinswitch.co/in/refer?tag=YOUR_REFERRAL_TAG");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                FirebaseFirestore firestore=FirebaseFirestore.getInstance();
                DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date dateobj = new Date();
                String date=df.format(dateobj);
                Map<String, Object> user = new HashMap<>();
                user.put("time",date);
                firestore.collection("AdCount").document().set(user);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the superclass directly, bypassing the override above, so cancel never
                // shows the interstitial.
                Launcher.super.onBackPressed();
            }
        });
        // The counter is set to 0 on every creation; apply writes to disk asynchronously but
        // updates the in-memory value at once, so onBackPressed reads 0.
        SharedPreferences.Editor edit = getSharedPreferences("AdsShown", MODE_PRIVATE).edit();
        edit.putInt("ads", 0);
        edit.apply();

        // The SDK is initialised before the interstitial is created and loaded.
        AudienceNetworkAds.initialize(this);
        this.interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_AD_PLACEMENT_ID");
        this.interstitialListener = new LaunchInterstitialListener(this);
        this.interstitialAd.loadAd(this.interstitialAd.buildLoadAdConfig().withAdListener(this.interstitialListener).build());



        guideCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Launcher.this, guidelines.class);
                startActivity(intent);
            }
        });
        calcCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Launcher.this, MainActivity.class);
                startActivity(intent);
            }
        });
        leagueCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Launcher.this, DisplayLeagues.class);
                startActivity(intent);
            }
        });
        savedCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Launcher.this, FilesSaved.class);
                startActivity(intent);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity=Launcher.this;
                try
                {
                    Intent shareIntent   = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");

                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Net Run Rate Calculator");
                    // The shared text is the store page address built from this app's package
                    // name.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");

                    activity.startActivity(Intent.createChooser(shareIntent, "Share by"));
                }
                catch (Exception ex)
                {
                    Toast.makeText(activity, "Error:"+ex.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
        rateUsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreListing();
            }
        });
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStoreListing();
            }
        });

    }
    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
    /**
     * Tries the market: scheme first. If no installed app handles it, startActivity throws
     * ActivityNotFoundException, and the catch opens the same listing over http in a browser.
     */
    public void openStoreListing() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

}
