/*
 * Keeps matchdetails.wicketsLostPerOver in step with one spinner: each selection overwrites this
 * slot's value, and clearing the selection keeps the old one.
 */
package app.leagues;

import android.view.View;
import android.widget.AdapterView;

import com.elberix.netrunratecalculator.matchdetails;

/** Stores the wickets lost picked in one slot's spinner (its position) in matchdetails.wicketsLostPerOver. */
public class WicketsLostListener implements AdapterView.OnItemSelectedListener {
    public final matchdetails activity;
    public final int slot;

    public WicketsLostListener(matchdetails activity, int slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is the wicket count, e.g. position 7 stores 7; a slot outside the array
        // throws.
        this.activity.wicketsLostPerOver[this.slot] = position;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
