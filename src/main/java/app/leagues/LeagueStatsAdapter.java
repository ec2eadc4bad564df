/*
 * Binds five parallel string lists, one index per team, to rows inflated from league_stats_items.
 * Each bind copies name, rank, points and NRR into the holder's text views and attaches a
 * MatchDetailsClickListener that receives this adapter and the row position. The lists are held by
 * reference, and getItemCount reads only names, so every other list must be at least as long as
 * names or binding throws. jsons is not read in this class.
 */
package app.leagues;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elberix.netrunratecalculator.R;

import java.util.ArrayList;

/** One row per team of a league; tapping a row opens the team's matches. */
public class LeagueStatsAdapter extends RecyclerView.Adapter<LeagueStatsAdapter.TeamViewHolder> {
    public Context context;
    public ArrayList<String> names;
    public ArrayList<String> ranks;
    public ArrayList<String> nrrs;
    public ArrayList<String> points;
    public ArrayList<String> jsons;

    public LeagueStatsAdapter(ArrayList<String> names, ArrayList<String> ranks, ArrayList<String> nrrs, ArrayList<String> points, ArrayList<String> jsons, Context context) {
        this.names = names;
        this.ranks = ranks;
        this.nrrs = nrrs;
        this.points = points;
        this.jsons = jsons;
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.league_stats_items, parent, false);
        return new TeamViewHolder(view);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(TeamViewHolder holder, int position) {
        holder.nameView.setText(this.names.get(position));
        holder.rankView.setText(this.ranks.get(position));
        holder.pointsView.setText(this.points.get(position));
        holder.nrrView.setText(this.nrrs.get(position));
        // A fresh listener is set on every bind because holders are reused for other positions;
        // keeping the old one would open the wrong team.
        holder.itemView.setOnClickListener(new MatchDetailsClickListener(this, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.names.size();
    }

    public class TeamViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView rankView;
        public TextView pointsView;
        public TextView nrrView;

        /**
         * The four text views are found once per holder, so each bind only sets text.
         */
        public TeamViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.teamnametv);
            this.rankView = view.findViewById(R.id.ranktv);
            this.pointsView = view.findViewById(R.id.pointstv);
            this.nrrView = view.findViewById(R.id.nrrtv);
        }
    }
}
