/*
 * Keeps matchdetails.ballsPlayedPerOver in step with one spinner: each selection overwrites this
 * slot's value, and clearing the selection leaves the old one in place.
 */
package app.leagues;

import android.view.View;
import android.widget.AdapterView;

import com.elberix.netrunratecalculator.matchdetails;

/** Stores the extra balls played picked in one slot's spinner (its position) in matchdetails.ballsPlayedPerOver. */
public class BallsPlayedListener implements AdapterView.OnItemSelectedListener {
    public final matchdetails activity;
    public final int slot;

    public BallsPlayedListener(matchdetails activity, int slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position is the count itself, e.g. picking position 3 stores 3, which the form reads as
        // 3 extra balls; a slot outside the array throws.
        this.activity.ballsPlayedPerOver[this.slot] = position;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
