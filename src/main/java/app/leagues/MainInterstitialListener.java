/*
 * Receives callbacks for MainActivity's interstitial; every callback is empty except onError,
 * which logs the failure under an empty tag, so a failed load leaves only a debug log line and the
 * activity carries on without an ad.
 */
package app.leagues;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.elberix.netrunratecalculator.MainActivity;

/** Listens to MainActivity's interstitial, which MainActivity itself shows once it has loaded. */
public class MainInterstitialListener implements InterstitialAdListener {
    public final MainActivity activity;

    public MainInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public void onError(Ad ad, AdError adError) {
        Log.d("", "Interstitial failed to load: " + adError.getErrorMessage());
    }

    /**
     * Empty, so loading alone shows nothing; the tests show MainActivity showing a loaded ad on
     * its second start only.
     */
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
