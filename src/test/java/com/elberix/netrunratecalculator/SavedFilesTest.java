/*
 * Drives FilesSaved under Robolectric and checks its list against the scores_table rows. Rows
 * either go straight into SQLite through insert() or come from the save dialog of a filled
 * matchdetails form. The screen is then built and the main looper drained with idle(), after which
 * row() and text() read the laid-out RecyclerView items. The tests cover the empty view, reopening
 * a save into the form, and deleting behind a confirmation.
 */
package com.elberix.netrunratecalculator;

import static com.elberix.netrunratecalculator.CalculatorTest.idle;
import static com.elberix.netrunratecalculator.CalculatorTest.result;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.leagues.ScoresDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedFilesTest {
    /**
     * Writes a row without going through the app's own save path, with an empty JSON object as
     * content, so the list has a name and a date to show. The test expects the date string back
     * unchanged in datetv.
     */
    static void insert(String name, String date) {
        ContentValues values = new ContentValues();
        values.put("NAME", name);
        values.put("JSON_STRING", "{}");
        values.put("DATE_OF_CREATION", date);
        new ScoresDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("scores_table", null, values);
    }

    static FilesSaved filesSaved() {
        FilesSaved files = Robolectric.buildActivity(FilesSaved.class).setup().get();
        idle();
        return files;
    }

    static View row(FilesSaved files, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out yet, so
        // callers idle() first; otherwise this throws NullPointerException.
        return files.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEachFileOrTheEmptyView() {
        ActivityController<FilesSaved> screen = Robolectric.buildActivity(FilesSaved.class).setup();
        FilesSaved files = screen.get();
        assertEquals(View.VISIBLE, files.emptyView.getVisibility());
        assertEquals(View.GONE, files.recyclerView.getVisibility());

        insert("Semi final", "2026/12/01 10:00:00");
        // The row was added after setup(), so it shows only if FilesSaved reloads its list
        // somewhere in this pause-to-resume cycle.
        screen.pause().stop().restart().resume();
        idle();
        assertEquals(View.GONE, files.emptyView.getVisibility());
        assertEquals(View.VISIBLE, files.recyclerView.getVisibility());
        assertEquals(1, files.recyclerView.getAdapter().getItemCount());
        assertEquals("Semi final", text(row(files, 0), R.id.nametv));
        assertEquals("2026/12/01 10:00:00", text(row(files, 0), R.id.datetv));
    }

    @Test
    public void openingASavedFileRefillsTheFormAndItsNrr() {
        matchdetails form = CalculatorTest.twoMatches();
        CalculatorTest.pick(form, R.id.spinner23, 2);
        form.findViewById(R.id.nrr).performClick();
        String nrr = result(form);
        // The result is read before saving so the reopened form can be compared with it; the save
        // button opens a dialog holding teamName and saveFile.
        form.findViewById(R.id.savebtn).performClick();
        idle();
        AlertDialog save = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.teamName)).setText("League");
        save.findViewById(R.id.saveFile).performClick();

        FilesSaved files = filesSaved();
        row(files, 0).performClick();
        // The only saved row is at position 0. start() checks that the click targets matchdetails
        // and builds that screen from the very intent sent, so whatever the row passes travels in
        // that intent.
        matchdetails opened = (matchdetails) ScreensTest.start(files, matchdetails.class);
        assertEquals("League", ScreensTest.title(opened));
        assertEquals(nrr, result(opened));
        // The expected values are those the form held when saved: spinner23 at 2 was set above and
        // the rest came from twoMatches. With two matches, cd2 shows while cd3 stays hidden.
        assertEquals("19", ((EditText) opened.findViewById(R.id.overs21)).getText().toString());
        assertEquals(3, ((Spinner) opened.findViewById(R.id.spinner21)).getSelectedItemPosition());
        assertEquals(2, ((Spinner) opened.findViewById(R.id.spinner23)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, opened.findViewById(R.id.cd2).getVisibility());
        assertEquals(View.GONE, opened.findViewById(R.id.cd3).getVisibility());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheRow() {
        // Keep is both older and inserted first, so Drop sits at position 1 whichever of the two
        // orders the list uses.
        insert("Keep", "2026/12/01 10:00:00");
        insert("Drop", "2026/12/02 10:00:00");
        ActivityController<FilesSaved> screen = Robolectric.buildActivity(FilesSaved.class).setup();
        FilesSaved files = screen.get();
        idle();
        row(files, 1).findViewById(R.id.deleteFile).performClick();
        // Cancelling must leave both rows in the table.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, CalculatorTest.rows().getCount());

        row(files, 1).findViewById(R.id.deleteFile).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("File is deleted !", ShadowToast.getTextOfLatestToast());
        assertEquals(1, CalculatorTest.rows().getCount());
        assertEquals(1, files.recyclerView.getAdapter().getItemCount());
        // A second idle lets the RecyclerView lay out again after the removal, before row 0 is
        // read.
        idle();
        assertEquals("Keep", text(row(files, 0), R.id.nametv));

        // After destroy, a delete-message broadcast must change nothing, which holds only if the
        // screen's receiver went away with it.
        screen.pause().stop().destroy();
        LocalBroadcastManager.getInstance(files).sendBroadcast(new Intent("delete-message").putExtra("id", "1"));
        idle();
        assertEquals(1, CalculatorTest.rows().getCount());
    }
}
