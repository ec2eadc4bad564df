/*
 * Handles a tap on a league row by charging its coin price from a balance kept in the "CoinsData"
 * shared preferences and then opening LeagueStats with the league's name and JSON. When the
 * balance is too low it instead broadcasts a local "show-dialog" intent for a receiver to react
 * to.
 */
package app.leagues;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elberix.netrunratecalculator.LeagueStats;

public class LeagueClickListener implements View.OnClickListener {
    public final LeagueAdapter adapter;
    public final int position;
    public final LeagueAdapter.LeagueViewHolder holder;

    public LeagueClickListener(LeagueAdapter adapter, LeagueAdapter.LeagueViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            SharedPreferences coinData = this.adapter.context.getSharedPreferences("CoinsData", Context.MODE_PRIVATE);
            // A missing balance counts as 0, so before any coins are stored only leagues priced 0
            // open.
            int coins = coinData.getInt("coins", 0);
            if (coins >= this.holder.coins) {
                SharedPreferences.Editor oldCoinsEditor = coinData.edit();
                // Balance 30 and price 25 stores 5; a price of 0 leaves the balance unchanged and
                // the league still opens. Every tap charges again.
                oldCoinsEditor.putInt("coins", coins - this.holder.coins);
                oldCoinsEditor.apply();
                Intent quickIntent = new Intent(this.adapter.context, LeagueStats.class);
                quickIntent.putExtra("name", this.adapter.leagueNames.get(this.position));
                quickIntent.putExtra("json", this.adapter.leagueJson.get(this.position));
                this.adapter.context.startActivity(quickIntent);
            } else {
                Intent intent = new Intent("show-dialog");
                LocalBroadcastManager.getInstance(this.adapter.context).sendBroadcast(intent);
            }
        } catch (Exception e) {
            // Any failure, such as a position beyond the lists, is shown as a toast instead of
            // crashing.
            Toast.makeText(this.adapter.context, "Error bug " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
