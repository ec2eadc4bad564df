/*
 * Shows a scrollable list of cricket leagues. Each league is held at one shared index across three
 * parallel lists: its name, its JSON standings text and a count string. onCreate starts a native
 * ad load, seeds the lists with two built-in leagues through loadLeagues and binds them to a
 * LeagueAdapter. It then asks Firestore for the tournaments collection and hands the finished task
 * to LeaguesLoadCallback on the main thread. Two local broadcasts, show-dialog and
 * show-rewardingad, are registered at the end of onCreate and unregistered in onDestroy.
 */
package com.elberix.netrunratecalculator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.leagues.AdHelper;
import app.leagues.LeagueAdListener;
import app.leagues.LeagueAdapter;
import app.leagues.LeaguesLoadCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.QuerySnapshot;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

public class DisplayLeagues extends AppCompatActivity {
    public RecyclerView leaguesRecycler;
    public LinearLayout adContainer;
    public FirebaseFirestore firestore;
    /**
     * leagueNames, leagueJsons and leagueCounts are filled in step, so entry i of each list
     * describes the same league; the adapter is built from these three lists.
     */
    public ArrayList<String> leagueNames,leagueJsons;
    public ArrayList<String> leagueCounts;
    public String checkerKey="checker";
    public LeagueAdapter adapter;
    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;

    /**
     * On a show-dialog broadcast, builds an AdHelper with the application context and shows it
     * through this activity's fragment manager under the tag "show ads"; any exception from that
     * is swallowed, so the broadcast never ends the activity.
     */
    public BroadcastReceiver adReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                AdHelper helper = new AdHelper(getApplicationContext());
                helper.show(DisplayLeagues.this.getSupportFragmentManager(),"show ads");
            } catch (Exception e) {

            }

        }
    };
    /**
     * Fires on show-rewardingad and only tells the user that no ad can be shown yet; it takes no
     * data from the intent.
     */
    public BroadcastReceiver rewardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, "No ads to display at this movement ,please try again after few seconds", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_leagues);
        // The ad load starts before the list is built and runs asynchronously; LeagueAdListener
        // receives this activity, and MediaCacheFlag.ALL asks the SDK to cache all of the ad's
        // media as part of the load.
        nativeAd = new NativeAd(this, "YOUR_NATIVE_AD_PLACEMENT_ID");
        LeagueAdListener nativeAdListener = new LeagueAdListener(this);
        // Initiate a request to load an ad.
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                        .build());
        leaguesRecycler = (RecyclerView) findViewById(R.id.displayleaguesrecyclerview);
        leaguesRecycler.setLayoutManager(new LinearLayoutManager(this));
        leagueNames = new ArrayList<String>();
        leagueJsons = new ArrayList<String>();
        leagueCounts = new ArrayList<>();
        firestore = FirebaseFirestore.getInstance();

        ActionBar actionBar = getSupportActionBar();
        Toast.makeText(this,"Wait.. data is getting fetched from the database",Toast.LENGTH_LONG).show();
        // getSupportActionBar returns null when the theme has no action bar, so setTitle sits in a
        // try that absorbs the resulting exception.
        try {
            actionBar.setTitle("Cricket Leagues NRR");
        }
        catch (Exception e){

        }

        // loadLeagues runs before the adapter is created, so the two built-in leagues are on
        // screen at once while the Firestore query is still pending.
        loadLeagues();
        adapter = new LeagueAdapter(leagueNames,leagueJsons,this,leagueCounts);
        leaguesRecycler.setAdapter(adapter);

        try {
            // get() only starts the query; the listener runs once the task completes, whether it
            // succeeds or fails, and TaskExecutors.MAIN_THREAD makes it run on the UI thread,
            // where views may be touched.
            Task<QuerySnapshot> tournamentsTask = firestore.collection("tournaments").get();
            LeaguesLoadCallback loadCallback = new LeaguesLoadCallback(this);
            // register the callback on the query task, delivered on the main thread
            tournamentsTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, loadCallback);
        }
        catch (Exception e){
            // If building the query throws, the lists are cleared before loadLeagues refills them,
            // because loadLeagues appends; without the clear each built-in league would appear
            // twice. The ""+ prefix turns a null message into the text "null".
            leagueNames.clear();
            leagueJsons.clear();
            leagueCounts.clear();
            loadLeagues();
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();

        }
        LocalBroadcastManager.getInstance(this).registerReceiver(adReceiver, new IntentFilter("show-dialog"));
        LocalBroadcastManager.getInstance(this).registerReceiver(rewardReceiver, new IntentFilter("show-rewardingad"));

    }
    @Override
    public void onDestroy() {
        // The native ad is released before the receivers are unregistered and before
        // super.onDestroy.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(adReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(rewardReceiver);
        super.onDestroy();
    }

    /**
     * Appends two fixed group tables to the three lists. Each JSON holds leagueName and a teams
     * array whose entries carry rank, teamName, points, nrr and a root object of per-match arrays,
     * which is the shape LeagueStats parses. The stored nrr agrees with the root arrays: for
     * India, (285+164)/(50+29) − (259+162)/(50+50) = 5.684 − 4.210 = 1.474.
     */
    public void loadLeagues(){

        String groupAJson="{\n" +
                "\t\"leagueName\":\"Asia Cup 2018 Group A\",\n" +
                "\t\"teams\":[ {\"rank\":1,\"teamName\":\"India\",\"points\":4,\"nrr\":1.474,\"root\":{\"RunsScored\":[285,164],\"RunsConceded\":[259,162],\"OversFaced\":[50,29],\"OversBowled\":[50,50],\"BallsBowled\":[0,0],\"BallsPlayed\":[0,0],\"WicketsTaken\":[8,10],\"WicketsLost\":[7,2]}},\n" +
                "\t\t{\"rank\":2,\"teamName\":\"Pakistan\",\"points\":2,\"nrr\":0.284,\"root\":{\"RunsScored\":[120,162],\"RunsConceded\":[116,164],\"OversFaced\":[23,50],\"OversBowled\":[50,29],\"BallsBowled\":[0,0],\"BallsPlayed\":[4,0],\"WicketsTaken\":[10,2],\"WicketsLost\":[2,10]}},\n" +
                "\t\t{\"rank\":3,\"teamName\":\"HongKong\",\"points\":0,\"nrr\":-1.748,\"root\":{\"RunsScored\":[116,259],\"RunsConceded\":[120,285],\"OversFaced\":[50,50],\"OversBowled\":[23,50],\"BallsBowled\":[4,0],\"BallsPlayed\":[0,0],\"WicketsTaken\":[2,7],\"WicketsLost\":[10,8]}},\n" +
                "\t ]\n" +
                "}";

        String groupBJson="{\n" +
                "\t\"leagueName\":\"Asia Cup 2018 Group B\",\n" +
                "\t\"teams\":[ {\"rank\":1,\"teamName\":\"Afghanistan\",\"points\":4,\"nrr\":2.270,\"root\":{\"RunsScored\":[249,255],\"RunsConceded\":[158,119],\"OversFaced\":[50,50],\"OversBowled\":[50,50],\"BallsBowled\":[0,0],\"BallsPlayed\":[0,0],\"WicketsTaken\":[10,10],\"WicketsLost\":[10,7]}},\n" +
                "\t\t{\"rank\":2,\"teamName\":\"Bangladesh\",\"points\":2,\"nrr\":0.010,\"root\":{\"RunsScored\":[261,119],\"RunsConceded\":[124,255],\"OversFaced\":[50,50],\"OversBowled\":[50,50],\"BallsBowled\":[0,0],\"BallsPlayed\":[0,0],\"WicketsTaken\":[10,7],\"WicketsLost\":[10,10]}},\n" +
                "\t\t{\"rank\":3,\"teamName\":\"Srilanka\",\"points\":0,\"nrr\":-2.280,\"root\":{\"RunsScored\":[124,158],\"RunsConceded\":[261,249],\"OversFaced\":[50,50],\"OversBowled\":[50,50],\"BallsBowled\":[0,0],\"BallsPlayed\":[0,0],\"WicketsTaken\":[10,10],\"WicketsLost\":[10,10]}},\n" +
                "\t ]\n" +
                "}";

        // The three pairs of adds must keep the same order, so that index 0 is Group A and index 1
        // is Group B in every list.
        leagueJsons.add(groupAJson);
        leagueJsons.add(groupBJson);

        // Counts are kept as strings and start at "0" for each built-in league.
        leagueCounts.add("0");
        leagueCounts.add("0");

        leagueNames.add("Asia Cup 2018 Group A");
        leagueNames.add("Asia Cup 2018 Group B");


    }

}
