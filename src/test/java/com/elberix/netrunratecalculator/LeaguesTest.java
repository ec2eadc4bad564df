/*
 * Robolectric tests of the leagues list, the coin check before a league opens, the league table
 * and the team screen it opens, and native ad filling. A @Before step seeds two tournaments into
 * Firestore, both with the same one-team JSON, one costing 5 coins and one with coins "none".
 * Coins live in the CoinsData preference; row helpers scroll a RecyclerView and idle the looper so
 * the row's holder exists before it is read.
 */
package com.elberix.netrunratecalculator;

import static com.elberix.netrunratecalculator.CalculatorTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.leagues.LeagueAdListener;

import com.facebook.ads.NativeAd;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LeaguesTest {
    /**
     * One-team league JSON shared by both tournaments; LeagueStats must receive it unchanged.
     */
    static final String CUP = "{\"leagueName\":\"Cup\",\"teams\":[{\"rank\":1,\"teamName\":\"Lions\",\"points\":2,\"nrr\":0.5,\"root\":{}}]}";

    /** Two tournaments in the database, put there once through the stand-in's own API. */
    @Before
    public void tournaments() {
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // Documents already in the collection stop a second seeding.
        if (db.collection("tournaments").get().getResult().iterator().hasNext()) return;
        for (String[] league : new String[][]{{"Cup", "5"}, {"Shield", "none"}}) {
            Map<String, Object> doc = new HashMap<>();
            doc.put("name", league[0]);
            doc.put("json", CUP);
            // "5" shows as a price, "none" as free in the list.
            doc.put("coins", league[1]);
            db.collection("tournaments").document().set(doc);
        }
    }

    static void coins(int coins) {
        RuntimeEnvironment.getApplication().getSharedPreferences("CoinsData", Context.MODE_PRIVATE).edit().putInt("coins", coins).apply();
    }

    static int coins() {
        // A missing key reads as 0 coins.
        return RuntimeEnvironment.getApplication().getSharedPreferences("CoinsData", Context.MODE_PRIVATE).getInt("coins", 0);
    }

    static DisplayLeagues leagues() {
        DisplayLeagues leagues = Robolectric.buildActivity(DisplayLeagues.class).setup().get();
        idle();
        return leagues;
    }

    static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Hidden views count as empty, so joining the coins and free views yields whichever one a
        // row shows.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    static View row(RecyclerView list, int position) {
        // RecyclerView has holders only for laid-out rows; findViewHolderForAdapterPosition
        // returns null otherwise.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void builtInLeaguesFirstThenTheDatabasesWithCoinsOrFree() {
        ActivityController<DisplayLeagues> controller = Robolectric.buildActivity(DisplayLeagues.class).create();
        // After create only the two built-in leagues are listed; the database ones arrive after
        // start, resume and idle, in front.
        assertEquals(List.of("Asia Cup 2018 Group A", "Asia Cup 2018 Group B"), controller.get().leagueNames);
        DisplayLeagues leagues = controller.start().resume().visible().get();
        idle();
        assertEquals(List.of("Cup", "Shield", "Asia Cup 2018 Group A", "Asia Cup 2018 Group B"), leagues.leagueNames);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            View row = row(leagues.leaguesRecycler, i);
            shown.add(text(row, R.id.leagueName) + ":" + text(row, R.id.leaguecoins) + text(row, R.id.freetv));
        }
        assertEquals(List.of("Cup:5", "Shield:free", "Asia Cup 2018 Group A:free", "Asia Cup 2018 Group B:free"), shown);
    }

    @Test
    public void aLeagueOpensWhenItsCoinsAreHeldElseTheAdDialogShows() {
        // With 7 coins, opening Cup at 5 starts LeagueStats with its name as title and the raw
        // JSON, and leaves 2.
        coins(7);
        DisplayLeagues leagues = leagues();
        row(leagues.leaguesRecycler, 0).performClick();
        Activity stats = ScreensTest.start(leagues, LeagueStats.class);
        assertEquals("Cup", ScreensTest.title(stats));
        assertEquals(CUP, stats.getIntent().getStringExtra("json"));
        assertEquals(2, coins());

        // With 2 coins the same row starts nothing and takes nothing; the dialog tagged "show ads"
        // appears instead.
        row(leagues.leaguesRecycler, 0).performClick();
        idle();
        assertNull(shadowOf(leagues).getNextStartedActivity());
        assertEquals(2, coins());
        DialogFragment ask = (DialogFragment) leagues.getSupportFragmentManager().findFragmentByTag("show ads");
        ((AlertDialog) ask.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Pressing Watch ad with no ad ready ends in this toast.
        assertEquals("No ads to display at this movement ,please try again after few seconds", ShadowToast.getTextOfLatestToast());

        // Shield costs nothing, so it opens even with 2 coins.
        row(leagues.leaguesRecycler, 1).performClick();
        assertEquals("Shield", ScreensTest.title(ScreensTest.start(leagues, LeagueStats.class)));
    }

    @Test
    public void leagueTableListsTeamsAndATeamOpensItsMatches() {
        DisplayLeagues leagues = leagues();
        // Position 2 is the first built-in league, after the two from the database.
        row(leagues.leaguesRecycler, 2).performClick();
        LeagueStats stats = (LeagueStats) ScreensTest.start(leagues, LeagueStats.class);
        assertEquals("Asia Cup 2018 Group A", ScreensTest.title(stats));
        idle();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View row = row(stats.recyclerView, i);
            shown.add(text(row, R.id.ranktv) + " " + text(row, R.id.teamnametv) + " " + text(row, R.id.pointstv) + " " + text(row, R.id.nrrtv));
        }
        assertEquals(List.of("1 India 4 1.474", "2 Pakistan 2 0.284", "3 HongKong 0 -1.748"), shown);

        row(stats.recyclerView, 1).performClick();
        Activity pakistan = ScreensTest.start(stats, matchdetails.class);
        assertEquals("Pakistan", ScreensTest.title(pakistan));
        // Pakistan's data fills two match cards only.
        assertEquals(View.VISIBLE, pakistan.findViewById(R.id.cd2).getVisibility());
        assertEquals(View.GONE, pakistan.findViewById(R.id.cd3).getVisibility());
        double nrr = Double.parseDouble(CalculatorTest.result(pakistan).substring("NRR: ".length()));
        // NRR is computed on open: 282 scored in 73 overs 4 balls (73.667) and 280 conceded in 79
        // give 3.828 − 3.544 ≈ 0.284, the table's value.
        assertEquals(282 / (73 + 4 / 6.0) - 280 / 79.0, nrr, 1e-9);
    }

    @Test
    public void aLoadedNativeAdIsFilledIntoItsContainer() {
        DisplayLeagues leagues = leagues();
        NativeAd ad = mock(NativeAd.class);
        when(ad.isAdLoaded()).thenReturn(true);
        when(ad.getAdvertiserName()).thenReturn("Bat shop");
        when(ad.getAdBodyText()).thenReturn("Willow bats");
        when(ad.getAdSocialContext()).thenReturn("2 friends like it");
        when(ad.getSponsoredTranslation()).thenReturn("Sponsored");
        when(ad.hasCallToAction()).thenReturn(true);
        when(ad.getAdCallToAction()).thenReturn("Shop now");
        // The same mock is both the activity's field and the callback argument, so either may be
        // what the listener reads.
        leagues.nativeAd = ad;
        new LeagueAdListener(leagues).onAdLoaded(ad);
        ViewGroup container = leagues.findViewById(R.id.native_ad_container);
        // Exactly one view is added to the container, with each stubbed text in its own view.
        assertEquals(1, container.getChildCount());
        assertEquals("Bat shop", text(container, R.id.native_ad_title));
        assertEquals("Willow bats", text(container, R.id.native_ad_body));
        assertEquals("2 friends like it", text(container, R.id.native_ad_social_context));
        assertEquals("Sponsored", text(container, R.id.native_ad_sponsored_label));
        assertEquals("Shop now", text(container, R.id.native_ad_call_to_action));
    }
}
