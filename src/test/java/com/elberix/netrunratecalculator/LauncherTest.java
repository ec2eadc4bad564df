/*
 * Robolectric tests for the launcher's share, rate, link and exit actions, the interstitial rules
 * kept in the AdsShown preference, banner placement and release on three screens, and Int32Value's
 * wire format. Ads are replaced by Mockito mocks whose isAdLoaded returns true, put into the
 * activity's public field after setup so show() can be verified. Firestore is read back through
 * its own API to count AdCount documents.
 */
package com.elberix.netrunratecalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import app.leagues.LaunchInterstitialListener;

import b.b.f.Int32Value;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The web store address used in the share text and as the rate-us fallback.
     */
    static final String STORE = "http://play.google.com/store/apps/details?id=com.elberix.netrunratecalculator";

    static Launcher launcher() {
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    static InterstitialAd loadedAd() {
        InterstitialAd ad = mock(InterstitialAd.class);
        // Only isAdLoaded is stubbed; show() does nothing but is recorded for verify.
        when(ad.isAdLoaded()).thenReturn(true);
        return ad;
    }

    static int adsShown() {
        // Reads 0 when the key was never written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("AdsShown", Context.MODE_PRIVATE).getInt("ads", 0);
    }

    @Test
    public void shareOffersTheStoreLink() {
        Launcher launcher = launcher();
        launcher.shareButton.performClick();
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share by", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The share text is the store address followed by two newlines.
        assertEquals(STORE + "\n\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateUsOpensTheMarketElseTheWebStore() {
        Launcher launcher = launcher();
        launcher.rateUsText.performClick();
        launcher.rateUsLayout.performClick();
        // Each of the two clicks queues one started activity with the market: address, read back
        // in order.
        for (int i = 0; i < 2; i++) {
            assertEquals("market://details?id=com.elberix.netrunratecalculator", shadowOf(launcher).getNextStartedActivity().getDataString());
        }

        // No market app: only the browser answers, so the first start throws.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, starting an intent nothing resolves throws; only the web store
        // intent gets a resolver, so the market start fails and the web one is started.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        launcher.rateUsLayout.performClick();
        assertEquals(STORE, shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void linkButtonOpensTheLinkAndCountsTheClick() throws Exception {
        Launcher launcher = launcher();
        // Counting before and after makes documents left by other tests irrelevant; the new
        // document is expected last.
        int before = adCounts().size();
        launcher.openLinkButton.performClick();
        Intent view = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://coinswitch.co/in/refer?tag=YOUR_REFERRAL_TAG", view.getDataString());
        List<DocumentSnapshot> counts = adCounts();
        assertEquals(before + 1, counts.size());
        // Parsed with the same pattern the app writes, and must lie within a minute of now.
        Date time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(counts.get(before).getString("time"));
        assertTrue(Math.abs(System.currentTimeMillis() - time.getTime()) < 60_000);
    }

    static List<DocumentSnapshot> adCounts() {
        List<DocumentSnapshot> documents = new ArrayList<>();
        // getResult() throws unless the task is complete, so this relies on the query finishing at
        // once in the test environment.
        FirebaseFirestore.getInstance().collection("AdCount").get().getResult().forEach(documents::add);
        return documents;
    }

    @Test
    public void cancelLeavesWithoutAnAd() {
        Launcher launcher = launcher();
        InterstitialAd ad = loadedAd();
        // Assigned after setup, replacing any ad the activity created.
        launcher.interstitialAd = ad;
        launcher.cancelButton.performClick();
        assertTrue(launcher.isFinishing());
        // Cancel finishes at once and never shows the ad, though one is loaded.
        verify(ad, never()).show();
    }

    @Test
    public void backShowsALoadedAdOnceWhileFewWereShown() {
        Launcher noAd = launcher();
        // No loaded ad is assigned, so back just finishes.
        noAd.onBackPressed();
        assertTrue(noAd.isFinishing());

        RuntimeEnvironment.getApplication().getSharedPreferences("AdsShown", Context.MODE_PRIVATE).edit().putInt("ads", 2).apply();
        Launcher launcher = launcher();
        // The 2 written before launch reads 0 after setup, so creating the launcher resets
        // AdsShown.
        assertEquals(0, adsShown());
        InterstitialAd ad = loadedAd();
        launcher.interstitialAd = ad;
        // The first back shows the ad and keeps the screen open; the second finishes it.
        launcher.onBackPressed();
        verify(ad).show();
        assertFalse(launcher.isFinishing());
        launcher.onBackPressed();
        assertTrue(launcher.isFinishing());

        Launcher tooMany = launcher();
        // Written after setup, so no reset follows and a count of 2 means no ad: back finishes
        // without showing.
        RuntimeEnvironment.getApplication().getSharedPreferences("AdsShown", Context.MODE_PRIVATE).edit().putInt("ads", 2).apply();
        InterstitialAd another = loadedAd();
        tooMany.interstitialAd = another;
        tooMany.onBackPressed();
        verify(another, never()).show();
        assertTrue(tooMany.isFinishing());

        Launcher dismissed = launcher();
        // Dismissing the interstitial through its listener finishes the launcher.
        new LaunchInterstitialListener(dismissed).onInterstitialDismissed(ad);
        assertTrue(dismissed.isFinishing());
    }

    @Test
    public void calculatorShowsItsInterstitialOnTheSecondStartOnly() {
        // Only create() runs first, so the mock is in place before start.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        InterstitialAd ad = loadedAd();
        controller.get().interstitialAd = ad;
        controller.start().resume();
        verify(ad, never()).show();
        // The restart shows the ad and raises AdsShown to 1; another restart neither shows again
        // nor counts.
        controller.pause().stop().restart().start().resume();
        verify(ad).show();
        assertEquals(1, adsShown());
        controller.pause().stop().restart().start().resume();
        verify(ad, times(1)).show();
        assertEquals(1, adsShown());
    }

    @Test
    public void bannersSitInTheirContainersAndAreReleased() {
        ActivityController<guidelines> guide = Robolectric.buildActivity(guidelines.class).setup();
        ActivityController<FilesSaved> files = Robolectric.buildActivity(FilesSaved.class).setup();
        ActivityController<matchdetails> form = Robolectric.buildActivity(matchdetails.class).setup();
        // Each banner must be the first child of its container.
        assertEquals(guide.get().bannerAd, ((ViewGroup) guide.get().findViewById(R.id.facebookBannerAd2)).getChildAt(0));
        assertEquals(files.get().adView, ((ViewGroup) files.get().findViewById(R.id.facebookBannerAd3)).getChildAt(0));
        assertEquals(form.get().bannerAd, ((ViewGroup) form.get().findViewById(R.id.bannerAd)).getChildAt(0));
        // Mocks are swapped in before destroy so each screen's onDestroy can be seen calling
        // destroy() on the banner its field holds.
        AdView[] banners = {mock(AdView.class), mock(AdView.class), mock(AdView.class)};
        guide.get().bannerAd = banners[0];
        files.get().adView = banners[1];
        form.get().bannerAd = banners[2];
        guide.destroy();
        files.destroy();
        form.destroy();
        for (AdView banner : banners) {
            verify(banner).destroy();
        }
    }

    @Test
    public void int32MessageRoundTripsThroughItsWireFormat() throws Exception {
        // A message with every field at its default writes no bytes.
        assertEquals(0, Int32Value.DEFAULT_INSTANCE.toByteArray().length);
        Int32Value message = Int32Value.DEFAULT_INSTANCE.toBuilder().build();
        // Builder has no setter, so value_ is set on the built message directly.
        message.value_ = 150;
        assertArrayEquals(new byte[]{0x08, (byte) 0x96, 0x01}, message.toByteArray());
        // Parsing the expected bytes with the default instance's parser must give back 150.
        assertEquals(150, Int32Value.DEFAULT_INSTANCE.getParserForType().parseFrom(new byte[]{0x08, (byte) 0x96, 0x01}).value_);
    }
}
