/*
 * Robolectric tests of the matchdetails form. Helpers open it for a given number of matches, type
 * into fields and pick spinner items, draining the main looper after each pick so the
 * item-selected listeners have filled the per-match arrays before any button is clicked. Tests
 * cover how many cards start visible, the NRR shown and kept when a field is empty, the 18-match
 * limit, and the saved scores_table row with its JSON arrays and timestamp.
 */
package com.elberix.netrunratecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.leagues.ScoresDbHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    static matchdetails form(int matches) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), matchdetails.class).putExtra("matches", matches);
        // setup() runs the activity through create, start, resume and visible, so views can be
        // found and clicked at once.
        return Robolectric.buildActivity(matchdetails.class, intent).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void pick(Activity a, int id, int position) {
        ((Spinner) a.findViewById(id)).setSelection(position);
        // Spinner selection reaches its listener later on the main thread; without idling, the
        // array would still hold the old value.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String result(Activity a) {
        return ((TextView) a.findViewById(R.id.displayresult)).getText().toString();
    }

    /** Two matches; 19 overs and 3 balls count as 19.5 overs. */
    static matchdetails twoMatches() {
        matchdetails a = form(2);
        type(a, R.id.runs11, "160"); type(a, R.id.overs11, "20");
        type(a, R.id.runs12, "150"); type(a, R.id.overs12, "20");
        // Field ids are match digit then kind digit: spinner21 is match 2's balls played, as the
        // saved BallsPlayed [0,3] shows.
        type(a, R.id.runs21, "120"); type(a, R.id.overs21, "19"); pick(a, R.id.spinner21, 3);
        type(a, R.id.runs22, "121"); type(a, R.id.overs22, "20");
        return a;
    }

    @Test
    public void pickedNumberOfMatchesOpensThatManyCards() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pick(main, R.id.spmatches, 2);
        Activity form = ScreensTest.open(main, R.id.btn, matchdetails.class);
        // Position 2 must show three cards, so the spinner's first item is one match; cards cd1 to
        // cd18 are found by resource name.
        for (int i = 1; i <= 18; i++) {
            int id = form.getResources().getIdentifier("cd" + i, "id", form.getPackageName());
            assertEquals("card " + i, i <= 3 ? View.VISIBLE : View.GONE, form.findViewById(id).getVisibility());
        }
    }

    @Test
    public void calculateShowsNrrAndAnEmptyFieldLeavesIt() {
        matchdetails a = twoMatches();
        a.findViewById(R.id.nrr).performClick();
        // Scored 160+120=280 over 20+19.5 overs, conceded 150+121=271 over 40; 7.0886 − 6.775 ≈
        // 0.3136.
        double expected = 280 / 39.5 - 271 / 40.0; // 280 runs in 39.5 overs, 271 in 40
        // The text starts with "NRR: " and the rest must parse as a double.
        assertEquals(expected, Double.parseDouble(result(a).substring("NRR: ".length())), 1e-9);

        type(a, R.id.runs21, "");
        a.findViewById(R.id.nrr).performClick();
        assertEquals("Please enter all the fields", ShadowToast.getTextOfLatestToast());
        // An empty field aborts with a toast and leaves the previous result on screen.
        assertEquals(expected, Double.parseDouble(result(a).substring("NRR: ".length())), 1e-9);
    }

    @Test
    public void addMatchShowsTheNextCardUpTo18() {
        // Starting at 17 leaves one card to add, so the second click hits the limit.
        matchdetails a = form(17);
        a.findViewById(R.id.addMatches).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.cd18).getVisibility());
        a.findViewById(R.id.addMatches).performClick();
        assertEquals("Maximum 18 matches can be computed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWritesOneRowAndAnEmptyNameWritesNone() throws Exception {
        matchdetails a = twoMatches();
        // Match 1 wickets lost, match 2 balls bowled and wickets taken, checked against the JSON
        // arrays below.
        pick(a, R.id.spinner12, 7);
        pick(a, R.id.spinner23, 2);
        pick(a, R.id.spinner24, 9);
        a.findViewById(R.id.savebtn).performClick();
        idle();
        // The save dialog is a DialogFragment found by its tag; its views are reached through
        // getDialog().
        Dialog dialog = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("Save Net Run Rate")).getDialog();
        dialog.findViewById(R.id.saveFile).performClick();
        // A blank name only sets an error on the field; no row is written.
        assertEquals("please enter file name", ((EditText) dialog.findViewById(R.id.teamName)).getError().toString());
        assertEquals(0, rows().getCount());

        ((EditText) dialog.findViewById(R.id.teamName)).setText("Group stage");
        dialog.findViewById(R.id.saveFile).performClick();
        idle();
        assertEquals("File saved successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        Cursor rows = rows();
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        // Column 1 holds the name, 2 the JSON and 3 the save time.
        assertEquals("Group stage", rows.getString(1));
        JSONObject json = new JSONObject(rows.getString(2));
        assertEquals("[160,120]", json.getJSONArray("RunsScored").toString());
        assertEquals("[150,121]", json.getJSONArray("RunsConceded").toString());
        assertEquals("[20,19]", json.getJSONArray("OversFaced").toString());
        assertEquals("[20,20]", json.getJSONArray("OversBowled").toString());
        assertEquals("[0,3]", json.getJSONArray("BallsPlayed").toString());
        assertEquals("[0,2]", json.getJSONArray("BallsBowled").toString());
        assertEquals("[7,0]", json.getJSONArray("WicketsLost").toString());
        assertEquals("[0,9]", json.getJSONArray("WicketsTaken").toString());
        assertTrue(rows.getString(3).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    static Cursor rows() {
        return new ScoresDbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery("select * from scores_table", null);
    }
}
