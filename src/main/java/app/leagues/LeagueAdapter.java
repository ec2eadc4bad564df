/*
 * Binds league entries to a RecyclerView: each row shows the league name and either its coin price
 * or a free label, and gets a LeagueClickListener that charges that price on tap. Names, JSON
 * payloads and coin strings are parallel lists indexed by row. The parsed price is stored on the
 * view holder, which is where the click listener reads it.
 */
package app.leagues;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elberix.netrunratecalculator.R;

import java.util.ArrayList;

public class LeagueAdapter extends RecyclerView.Adapter<LeagueAdapter.LeagueViewHolder> {
    public Context context;
    public ArrayList<String> leagueCoins;
    public ArrayList<String> leagueJson;
    public ArrayList<String> leagueNames;

    public LeagueAdapter(ArrayList<String> leagueNames, ArrayList<String> leagueJson, Context context, ArrayList<String> leagueCoins) {
        this.leagueNames = leagueNames;
        this.leagueJson = leagueJson;
        this.context = context;
        this.leagueCoins = leagueCoins;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public LeagueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.display_league_items, parent, false);
        return new LeagueViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(LeagueViewHolder holder, int index) {
        holder.nameView.setText(this.leagueNames.get(index));
        // Every branch assigns holder.coins and sets both views' visibility, because holders are
        // recycled and would otherwise keep the previous row's state.
        try {
            // "25" parses to 25 and shows the coin layout with "25"; "0" or "-3" show the free
            // label.
            holder.coins = Integer.parseInt(this.leagueCoins.get(index));
            if (holder.coins > 0) {
                holder.coinsLayout.setVisibility(View.VISIBLE);
                holder.freeView.setVisibility(View.GONE);
                holder.coinsView.setText("" + holder.coins);
            } else {
                holder.coinsLayout.setVisibility(View.GONE);
                holder.freeView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            holder.coins = 0;
            holder.coinsLayout.setVisibility(View.GONE);
            holder.freeView.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new LeagueClickListener(this, holder, index));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Row count comes from leagueNames, so leagueJson and leagueCoins need at least as many
        // entries.
        return this.leagueNames.size();
    }

    public class LeagueViewHolder extends RecyclerView.ViewHolder {
        public int coins = 0;
        public LinearLayout coinsLayout;
        public TextView coinsView;
        public TextView freeView;
        public TextView nameView;

        public LeagueViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.leagueName);
            this.coinsLayout = view.findViewById(R.id.coinslayout);
            this.coinsView = view.findViewById(R.id.leaguecoins);
            this.freeView = view.findViewById(R.id.freetv);
        }
    }
}
