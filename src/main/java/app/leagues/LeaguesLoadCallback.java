/*
 * Receives the result of a Firestore query for leagues and rebuilds the DisplayLeagues activity's
 * three parallel lists from it, one entry per document from its "json", "coins" and "name" fields.
 * It then calls the activity's loadLeagues and installs a fresh LeagueAdapter over those same
 * lists on the leagues RecyclerView. A failed task changes nothing.
 */
package app.leagues;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import com.elberix.netrunratecalculator.DisplayLeagues;

import java.util.Iterator;

public class LeaguesLoadCallback implements OnCompleteListener<QuerySnapshot> {
    public final DisplayLeagues activity;

    public LeaguesLoadCallback(DisplayLeagues context) {
        this.activity = context;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.isSuccessful()) {
            // Clearing first keeps a repeated load from appending duplicates.
            this.activity.leagueJsons.clear();
            this.activity.leagueNames.clear();
            this.activity.leagueCounts.clear();
            try {
                Iterator<QueryDocumentSnapshot> it = task.getResult().iterator();
                while (it.hasNext()) {
                    DocumentSnapshot doc = it.next();
                    this.activity.leagueJsons.add(doc.getString("json"));
                    // Coins are read as a string; LeagueAdapter later parses it and treats a
                    // missing or non-numeric value as free.
                    this.activity.leagueCounts.add(doc.getString("coins"));
                    this.activity.leagueNames.add(doc.getString("name"));
                }
                this.activity.loadLeagues();
                this.activity.adapter = new LeagueAdapter(this.activity.leagueNames, this.activity.leagueJsons, this.activity, this.activity.leagueCounts);
                this.activity.leaguesRecycler.setAdapter(this.activity.adapter);
            } catch (Exception e) {
                this.activity.leagueJsons.clear();
                this.activity.leagueNames.clear();
                this.activity.leagueCounts.clear();
                this.activity.loadLeagues();
                this.activity.leaguesRecycler.setAdapter(this.activity.adapter);
                Toast.makeText(this.activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
