/*
 * Guide screen that sets the action bar title to "Guide" and adds a banner ad into the
 * facebookBannerAd2 container, then destroys the banner when the activity is destroyed.
 */
package com.elberix.netrunratecalculator;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class guidelines extends AppCompatActivity {

    public AdView bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidelines);

        ActionBar actionBar= getSupportActionBar();

        // getSupportActionBar returns null when the theme has no action bar. The catch then lets
        // the screen open without a title.
        try{
            actionBar.setTitle("Guide");
        }
        catch (Exception ex){}


        bannerAd = new AdView(this, "FACEBOOK_GUIDE_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.facebookBannerAd2);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();




    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        super.onDestroy();
    }
}
