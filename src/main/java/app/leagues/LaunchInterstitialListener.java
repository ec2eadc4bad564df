/*
 * Reacts to an interstitial ad shown by the Launcher activity: once the user closes the ad, the ad
 * is released and the activity finishes. Every other callback either logs or does nothing, so
 * loading, errors and clicks leave the activity as it is.
 */
package app.leagues;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.elberix.netrunratecalculator.Launcher;

public class LaunchInterstitialListener implements InterstitialAdListener {
    public final Launcher launcher;

    public LaunchInterstitialListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public void onInterstitialDismissed(Ad ad) {
        ad.destroy();
        // Closing the ad is the only path in this listener that ends the activity.
        this.launcher.finish();
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public void onInterstitialDisplayed(Ad ad) {
        Log.d("", "onInterstitialDisplayed: ");
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public void onError(Ad ad, AdError adError) {
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public void onAdLoaded(Ad ad) {
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public void onAdClicked(Ad ad) {
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public void onLoggingImpression(Ad ad) {
    }
}
