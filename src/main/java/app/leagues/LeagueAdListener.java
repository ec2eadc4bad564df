/*
 * Fills the native ad slot of the DisplayLeagues activity once the ads SDK reports a native ad is
 * loaded. It reads the ad from the activity's nativeAd field rather than from the callback
 * argument, inflates the ad layout into the activity's container, places the ad options view,
 * copies the ad's text into the layout and registers the views for clicks and impressions. The
 * remaining callbacks only log under the activity's checkerKey tag.
 */
package app.leagues;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.elberix.netrunratecalculator.DisplayLeagues;
import com.elberix.netrunratecalculator.R;

import java.util.ArrayList;

public class LeagueAdListener implements NativeAdListener {
    public final DisplayLeagues displayLeagues;

    public LeagueAdListener(DisplayLeagues leagues) {
        this.displayLeagues = leagues;
    }

    @Override // com.facebook.ads.NativeAdListener
    public void onError(Ad ad, AdError adError) {
        Log.e(this.displayLeagues.checkerKey, "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override // com.facebook.ads.NativeAdListener
    public void onAdLoaded(Ad ad) {
        Log.d(this.displayLeagues.checkerKey, "Native ad is loaded and ready to be displayed!");
        // All three checks must pass; if the field is null, not yet loaded, or invalidated, the
        // method returns without touching the screen.
        if (this.displayLeagues.nativeAd != null && this.displayLeagues.nativeAd.isAdLoaded() && !this.displayLeagues.nativeAd.isAdInvalidated()) {
            NativeAd currentNativeAd = displayLeagues.nativeAd;
            // Clears any earlier view registration so the ad is bound only to the layout
            // registered below.
            currentNativeAd.unregisterView();
            displayLeagues.nativeAdLayout = displayLeagues.findViewById(R.id.native_ad_container);
            // Inflated with attachToRoot false and then added explicitly, so the layout takes its
            // LayoutParams from the container.
            displayLeagues.adContainer = (LinearLayout) LayoutInflater.from(displayLeagues).inflate(R.layout.native_ad_layout, displayLeagues.nativeAdLayout, false);
            displayLeagues.nativeAdLayout.addView(displayLeagues.adContainer);
            // Looked up through the activity after the ad layout is attached, so an
            // ad_choices_container inside that layout can be found.
            LinearLayout adChoicesContainer =  displayLeagues.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(displayLeagues, currentNativeAd, displayLeagues.nativeAdLayout);
            // Emptying the container first leaves a single options view in it, at index 0.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            MediaView nativeAdIcon =  displayLeagues.adContainer.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle =  displayLeagues.adContainer.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia =  displayLeagues.adContainer.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext =  displayLeagues.adContainer.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody =  displayLeagues.adContainer.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel =  displayLeagues.adContainer.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction =  displayLeagues.adContainer.findViewById(R.id.native_ad_call_to_action);
            nativeAdTitle.setText(currentNativeAd.getAdvertiserName());
            nativeAdBody.setText(currentNativeAd.getAdBodyText());
            nativeAdSocialContext.setText(currentNativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
            // call to action.
            nativeAdCallToAction.setVisibility(currentNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(currentNativeAd.getAdCallToAction());
            sponsoredLabel.setText(currentNativeAd.getSponsoredTranslation());
            ArrayList<View> clickableViews = new ArrayList<>();
            // Only the title and call-to-action button react to taps; media and icon are passed
            // separately to the registration call.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            currentNativeAd.registerViewForInteraction(displayLeagues.adContainer, nativeAdMedia, nativeAdIcon, clickableViews);
        }
    }

    @Override // com.facebook.ads.NativeAdListener
    public void onMediaDownloaded(Ad ad) {
        Log.e(this.displayLeagues.checkerKey, "Native ad finished downloading all assets.");
    }

    @Override // com.facebook.ads.NativeAdListener
    public void onAdClicked(Ad ad) {
        Log.d(this.displayLeagues.checkerKey, "Native ad clicked!");
    }

    @Override // com.facebook.ads.NativeAdListener
    public void onLoggingImpression(Ad ad) {
        Log.d(this.displayLeagues.checkerKey, "Native ad impression logged!");
    }
}
