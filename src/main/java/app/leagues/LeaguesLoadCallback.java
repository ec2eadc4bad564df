package app.leagues;

import b.b.a.a.h.OnCompleteListener;
import b.b.a.a.h.Task;
import b.b.c.i.DocumentSnapshot;
import b.b.c.i.QueryDocumentSnapshot;
import b.b.c.i.QuerySnapshot;

import com.elberix.netrunratecalculator.DisplayLeagues;

import java.util.Iterator;

public class LeaguesLoadCallback implements OnCompleteListener<QuerySnapshot> {
    public final DisplayLeagues activity;

    public LeaguesLoadCallback(DisplayLeagues context) {
        this.activity = context;
    }

    @Override // b.b.a.a.h.OnCompleteListener
    public void onComplete(Task<QuerySnapshot> task) {
        if (task.e()) {
            this.activity.leagueJsons.clear();
            this.activity.leagueNames.clear();
            this.activity.leagueCounts.clear();
            try {
                Iterator<QueryDocumentSnapshot> it = task.d().iterator();
                while (it.hasNext()) {
                    DocumentSnapshot doc = it.next();
                    this.activity.leagueJsons.add(doc.a("json"));
                    this.activity.leagueCounts.add(doc.a("coins"));
                    this.activity.leagueNames.add(doc.a("name"));
                }
                this.activity.loadLeagues();
                DisplayLeagues displayLeagues = this.activity;
                displayLeagues.adapter = new LeagueAdapter(displayLeagues.leagueNames, displayLeagues.leagueJsons, displayLeagues, displayLeagues.leagueCounts);
                this.activity.leaguesRecycler.setAdapter(this.activity.adapter);
            } catch (Exception e) {
            }
        }
    }
}
