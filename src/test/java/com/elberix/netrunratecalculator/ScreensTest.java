/*
 * Walks the app's navigation from Launcher. Each click is followed by start(), which takes the
 * intent the current screen sent, checks its target class and builds the next activity from it.
 * The four home cards open the guide, calculator, leagues and saved-files screens; the calculator
 * leads on to matchdetails, and a league row leads to LeagueStats. The static helpers are shared
 * with SavedFilesTest.
 */
package com.elberix.netrunratecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /** Follows the app from the home screen: each screen starts from the intent its caller sends. */
    @Test
    public void everyScreenOpensFromTheIntentItsCallerSends() {
        Activity launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // These are parallel arrays: cards[i] on the home screen must open screens[i], so
        // opened[0] is the guide, [1] the calculator and [2] the leagues list.
        int[] cards = {R.id.guide, R.id.calc, R.id.league, R.id.sav};
        Class<?>[] screens = {guidelines.class, MainActivity.class, DisplayLeagues.class, FilesSaved.class};
        Activity[] opened = new Activity[4];
        for (int i = 0; i < 4; i++) {
            opened[i] = open(launcher, cards[i], screens[i]);
        }
        assertEquals("Guide", title(opened[0]));
        assertTrue(shows(opened[0].getWindow().getDecorView(), opened[0].getString(R.string.guide)));
        // An AdView as the first child of the banner container shows that the guide screen put its
        // ad in place.
        assertTrue(((ViewGroup) opened[0].findViewById(R.id.facebookBannerAd2)).getChildAt(0) instanceof AdView);
        open(opened[1], R.id.btn, matchdetails.class);

        RecyclerView leagues = opened[2].findViewById(R.id.displayleaguesrecyclerview);
        // Drains the main looper so the RecyclerView has laid out its rows before a view holder is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // the built-in Group A stands second to last, after any league from the database
        leagues.findViewHolderForAdapterPosition(leagues.getAdapter().getItemCount() - 2).itemView.performClick();
        Activity stats = start(opened[2], LeagueStats.class);
        assertEquals("Asia Cup 2018 Group A", title(stats));
    }

    static boolean shows(View view, String text) {
        // Depth-first search: a matching TextView counts only if isShown(), and a hidden match
        // lets the search go on through its siblings.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view.isShown();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    static String title(Activity activity) {
        return ((AppCompatActivity) activity).getSupportActionBar().getTitle().toString();
    }

    static Activity open(Activity from, int clicked, Class<?> screen) {
        from.findViewById(clicked).performClick();
        return start(from, screen);
    }

    static Activity start(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one
        // started. With none it returns null, and the lookup below throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }
}
