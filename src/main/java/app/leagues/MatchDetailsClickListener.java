/*
 * Opens the matchdetails screen for one row of a LeagueStatsAdapter, passing that row's JSON and
 * name with the boolean extra "tag" set to true. The position is fixed when the listener is built.
 */
package app.leagues;

import android.content.Intent;
import android.view.View;

import com.elberix.netrunratecalculator.matchdetails;

public class MatchDetailsClickListener implements View.OnClickListener {
    public final LeagueStatsAdapter adapter;
    public final int position;

    public MatchDetailsClickListener(LeagueStatsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent quickIntent = new Intent(this.adapter.context, matchdetails.class);
        quickIntent.putExtra("tag", true);
        quickIntent.putExtra("json", this.adapter.jsons.get(this.position));
        quickIntent.putExtra("name", this.adapter.names.get(this.position));
        this.adapter.context.startActivity(quickIntent);
    }
}
