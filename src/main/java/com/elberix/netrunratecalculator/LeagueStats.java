/*
 * Shows one league's standings from the JSON text in the "json" intent extra, titled with the
 * "name" extra. Each entry of the teams array fills one index of five parallel string lists, which
 * are handed to a LeagueStatsAdapter.
 */
package com.elberix.netrunratecalculator;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.leagues.LeagueStatsAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LeagueStats extends AppCompatActivity {
    public RecyclerView recyclerView;
    public String leagueJson;
    public ArrayList<String> teamNames,teamRanks,teamPoints,teamNrrs, teamRoots;
    public LeagueStatsAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_stats);
        recyclerView=(RecyclerView)findViewById(R.id.leaguerecylcerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        leagueJson=getIntent().getStringExtra("json");
        String leagueName=getIntent().getStringExtra("name");
        try{
            getSupportActionBar().setTitle(leagueName);
        }
        catch (Exception e){

        }
        teamNames=new ArrayList<String>();
        teamRoots=new ArrayList<String>();
        teamRanks=new ArrayList<String>();
        teamNrrs=new ArrayList<String>();
        teamPoints=new ArrayList<String>();
        try {
            // Any parse error is swallowed, and the adapter is still built from whatever entries
            // were added before the error.
            JSONArray jsonArray=new JSONObject(leagueJson).getJSONArray("teams");
            for(int i=0;i<jsonArray.length();i++){
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                teamNames.add(jsonObject.getString("teamName"));
                // Numbers are stored as strings. getDouble drops trailing zeros, so an nrr of
                // 2.270 becomes "2.27", and −1.748 becomes "-1.748".
                teamRanks.add(jsonObject.getInt("rank")+"");
                teamPoints.add(jsonObject.getInt("points")+"");
                teamNrrs.add(jsonObject.getDouble("nrr")+"");
                // root is re-serialised with toString, so the adapter receives each team's match
                // arrays as JSON text.
                teamRoots.add(jsonObject.getJSONObject("root").toString());
            }

        }
        catch (Exception e){

        }
        adapter=new LeagueStatsAdapter(teamNames,teamRanks,teamNrrs,teamPoints,teamRoots,this);
        recyclerView.setAdapter(adapter);
    }
}
