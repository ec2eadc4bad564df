/*
 * Screen for entering up to 18 matches and working out net run rate across them. onCreate binds 18
 * row cards by built-up resource ids and hides them all. It then shows as many as the "matches"
 * extra asks for. When the "tag" extra is true, it instead refills rows from the "json" extra and
 * computes at once. Runs and whole overs are read from text fields. Extra balls and wickets are
 * read from four per-row int arrays, which the edit path fills and per-row spinner listeners
 * receive this activity and an index for. Saving parses the visible rows and packs eight lists
 * into one JSON object, in the same shape the edit path reads. It passes that text to a
 * SaveFileDialog.
 */
package com.elberix.netrunratecalculator;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.leagues.BallsBowledListener;
import app.leagues.BallsPlayedListener;
import app.leagues.SaveFileDialog;
import app.leagues.WicketsLostListener;
import app.leagues.WicketsTakenListener;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class matchdetails extends AppCompatActivity {

    public TextView resultText;
    public Button nrrbtn, savingsbtn,addMatches;

    /**
     * Each view array has one slot per row, and index i holds the views of row i+1.
     */
    public CardView[] cardViews;
    public EditText[] runsScoredEditTexts, runsConcededEditTexts, oversFacedEditTexts, oversBowledEditTexts;
    public Spinner[] ballsPlayedSpinners, ballsBowledSpinners, wicketsLostSpinners, wicketsTakenSpinners;

    /**
     * Indexed by row, each entry holds a spinner position. On the edit path the same number fills
     * the entry and selects that spinner position, and calculateNRR adds it as balls.
     */
    public int[] ballsPlayedPerOver = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public int[] ballsBowledPerOver = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public int[] wicketsLostPerOver = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public int[] wicketsTakenPerOver = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Number of visible rows, and only rows below it are parsed. The addMatches button raises it
     * only while it is below 18.
     */
    public int matchCount;
    public boolean isEditing;

    public AdView bannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchdetails);

        Intent myint= getIntent();
        // Defaults to 1 when the extra is absent.
        matchCount=myint.getIntExtra("matches", 1);
        isEditing = myint.getBooleanExtra("tag", false);
        String rName = myint.getStringExtra("name");
        myint.getStringExtra("date");
        String jso = myint.getStringExtra("json");

        bannerAd = new AdView(this, "FACEBOOK_MATCH_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.bannerAd);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();

        ActionBar actionBar=getSupportActionBar();

        // The title is set only when editing. The catch covers a null action bar.
        if(isEditing) {
            try {
                actionBar.setTitle(rName);
            } catch (Exception ex) {
            }
        }
        resultText= (TextView)findViewById(R.id.displayresult);
        nrrbtn= (Button)findViewById(R.id.nrr);
        savingsbtn= (Button)findViewById(R.id.savebtn);
        addMatches= (Button)findViewById(R.id.addMatches);


        cardViews=new CardView[18];
        runsScoredEditTexts =new EditText[18];
        runsConcededEditTexts =new EditText[18];
        oversFacedEditTexts =new EditText[18];
        oversBowledEditTexts =new EditText[18];
        wicketsLostSpinners =new Spinner[18];
        wicketsTakenSpinners=new Spinner[18];
        ballsPlayedSpinners=new Spinner[18];
        ballsBowledSpinners =new Spinner[18];

        // Views are looked up by their generated ids, e.g. cd1, runs11, spinner14
        Resources res= getResources();
        // Suffix 1 is scored and 2 is conceded for runs and overs. For spinners, 1 is balls
        // played, 2 is wickets lost, 3 is balls bowled and 4 is wickets taken. Each of the 18 rows
        // must exist in the layout, since the later loops call methods on every element.
        for (int i = 0; i < 18; i++) {

            String id="cd" +(i+1);
            cardViews[i]=  (CardView) findViewById(res.getIdentifier(id,"id",getPackageName()));

            id="runs"+(i+1)+"1";
            runsScoredEditTexts[i]= (EditText) findViewById(res.getIdentifier(id,"id",getPackageName()));

            id="runs"+(i+1)+"2";
            runsConcededEditTexts[i]= (EditText) findViewById(res.getIdentifier(id,"id",getPackageName()));

            id="overs"+(i+1)+"1";
            oversFacedEditTexts[i]= (EditText) findViewById(res.getIdentifier(id,"id",getPackageName()));

            id="overs"+(i+1)+"2";
            oversBowledEditTexts[i]= (EditText) findViewById(res.getIdentifier(id,"id",getPackageName()));

            id="spinner"+(i+1)+"1";
            ballsPlayedSpinners[i]= (Spinner)findViewById(res.getIdentifier(id,"id",getPackageName()));

            id="spinner"+(i+1)+"3";
            ballsBowledSpinners[i]= (Spinner)findViewById(res.getIdentifier(id,"id",getPackageName()));

            id="spinner"+(i+1)+"2";
            wicketsLostSpinners[i]= (Spinner)findViewById(res.getIdentifier(id,"id",getPackageName()));

            id="spinner"+(i+1)+"4";
            wicketsTakenSpinners[i]= (Spinner)findViewById(res.getIdentifier(id,"id",getPackageName()));

        }
        // All cards are hidden first. The loop after the edit path then reveals the first
        // matchCount of them.
        for (int i=0;i<18;i++){
            cardViews[i].setVisibility(View.GONE);
        }
        ArrayAdapter<CharSequence> oversAdapter,wicketsAdapter;
        // One adapter of each kind is shared by all 18 spinners that show it.
        oversAdapter = ArrayAdapter.createFromResource(this,R.array.balls,android.R.layout.simple_spinner_item);
        oversAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        wicketsAdapter=ArrayAdapter.createFromResource(this,R.array.wickets,android.R.layout.simple_spinner_item);
        wicketsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        for (int i=0;i<18;i++){
            wicketsLostSpinners[i].setAdapter(wicketsAdapter);
            wicketsTakenSpinners[i].setAdapter(wicketsAdapter);
            ballsPlayedSpinners[i].setAdapter(oversAdapter);
            ballsBowledSpinners[i].setAdapter(oversAdapter);
        }

        for (int i=0;i<18;i++) {
            // The index passed in ties each listener to its own row.
            ballsPlayedSpinners[i].setOnItemSelectedListener(new BallsPlayedListener(this,i));
            ballsBowledSpinners[i].setOnItemSelectedListener(new BallsBowledListener(this,i));
            wicketsLostSpinners[i].setOnItemSelectedListener(new WicketsLostListener(this,i));
            wicketsTakenSpinners[i].setOnItemSelectedListener(new WicketsTakenListener(this,i));
        }

        if (isEditing){
            try{
                JSONObject m = new JSONObject(jso);
                JSONArray res_s = m.getJSONArray("RunsScored");
                JSONArray res_c = m.getJSONArray("RunsConceded");
                JSONArray ovr_f = m.getJSONArray("OversFaced");
                JSONArray ovr_b = m.getJSONArray("OversBowled");
                JSONArray bal_p = m.getJSONArray("BallsPlayed");
                JSONArray bal_b = m.getJSONArray("BallsBowled");
                JSONArray w_l   = m.getJSONArray("WicketsLost");
                JSONArray w_t   = m.getJSONArray("WicketsTaken");

                // The stored row count replaces the "matches" extra, so the saved data decides how
                // many cards appear.
                matchCount = res_s.length();

                for (int i=0;i<res_s.length();i++){

                    // A JSON array with more than 18 entries throws once i reaches 18. A missing
                    // key or non-integer value also throws. All of these end in the catch below,
                    // leaving the rows filled so far in place.
                    runsScoredEditTexts[i].setText(res_s.get(i).toString());
                    runsConcededEditTexts[i].setText(res_c.get(i).toString());
                    oversFacedEditTexts[i].setText(ovr_f.get(i).toString());
                    oversBowledEditTexts[i].setText(ovr_b.get(i).toString());
                    ballsPlayedPerOver[i]= Integer.parseInt(bal_p.get(i).toString());
                    ballsBowledPerOver[i]= Integer.parseInt(bal_b.get(i).toString());
                    wicketsLostPerOver[i]= Integer.parseInt(w_l.get(i).toString());
                    wicketsTakenPerOver[i]= Integer.parseInt(w_t.get(i).toString());

                    wicketsLostSpinners[i].setSelection(Integer.parseInt(w_l.get(i).toString()));
                    wicketsTakenSpinners[i].setSelection(Integer.parseInt(w_t.get(i).toString()));
                    ballsPlayedSpinners[i].setSelection(Integer.parseInt(bal_p.get(i).toString()));
                    ballsBowledSpinners[i].setSelection(Integer.parseInt(bal_b.get(i).toString()));

                }

                // Computed straight away so a reopened save shows its result without pressing the
                // button.
                calculateNRR();

            }
            catch (Exception ex){
                Toast.makeText(matchdetails.this,"Error:"+ex.getMessage(),Toast.LENGTH_SHORT).show();
                Log.d("EAM","parseJSON: " +ex.getMessage());
            }
        }

        // Runs after the edit path so that a matchCount taken from the JSON decides which rows
        // appear.
        for (int i=0;i<matchCount;i++){
            cardViews[i].setVisibility(View.VISIBLE);
        }

        nrrbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calculateNRR();
            }
        });

        addMatches.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // For example, with 5 rows visible, card index 5 (the sixth row) is shown and the
                // count becomes 6. At 18 only the toast appears.
                if (matchCount<18) {
                    cardViews[matchCount].setVisibility(View.VISIBLE);
                    matchCount++;
                }
                else{
                    Toast.makeText(matchdetails.this,"Maximum 18 matches can be computed",Toast.LENGTH_SHORT).show();
                }
            }
        });

        savingsbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectAndSave();
            }
        });

    }

    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 101 is handled. When it is granted, saving runs again through
        // collectAndSave.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Storage Permission Granted", Toast.LENGTH_SHORT).show();
                collectAndSave();
            } else {
                Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Adds runs and whole overs over the visible rows, and extra balls over all 18 array entries.
     * It turns overs into balls and shows the batting rate minus the bowling rate. A blank or
     * non-numeric field in any visible row stops it with a toast and leaves the result text as it
     * was.
     */
    public void calculateNRR(){

        int ti_runs,to_runs,ti_overs,to_overs;
        int ti_balls,to_balls;
        ti_runs=to_runs=ti_overs=to_overs=ti_balls=to_balls=0;
        try{
        for (int i=0;i<matchCount;i++){
            ti_runs+= Integer.parseInt(runsScoredEditTexts[i].getText().toString());
            to_runs+= Integer.parseInt(runsConcededEditTexts[i].getText().toString());
            ti_overs+= Integer.parseInt(oversFacedEditTexts[i].getText().toString());
            to_overs+= Integer.parseInt(oversBowledEditTexts[i].getText().toString());
        }
        // All 18 entries are summed, not just the first matchCount.
        for (int i=0;i<18;i++){
            ti_balls+=ballsPlayedPerOver[i];
            to_balls+=ballsBowledPerOver[i];
        }

            Log.d("TAGE","calculateNRR: runs="+ti_runs+" overs="+ti_overs+" balls="+ti_balls);
            Log.d("TAGE","calculateNRR: oruns="+to_runs+" oovers="+to_overs+" oballs="+to_balls);
        // Total balls = full overs * 6 plus the extra balls
        ti_balls+=(ti_overs*6);
        // For example, 19 overs with 4 extra balls gives 4 + 114 = 118 balls.
        to_balls+=(to_overs*6);

        }
        catch (NumberFormatException nfe){
            Toast.makeText(this,"Please enter all the fields",Toast.LENGTH_SHORT).show();
            return;
        }
            // Runs per over is runs per ball times 6, and the cast makes the division floating
            // point. For example, 150 runs off 120 balls gives 7.5.
            double Bat= (6*ti_runs)/(double)ti_balls;
            try{
            Log.d("TAGE", "calculateNRR: Bat="+Bat);
            }
            catch (NumberFormatException nfe){
                Toast.makeText(this,"Please enter all the fields",Toast.LENGTH_SHORT).show();
                return;
            }
            double Bowl=(6*to_runs)/(double)to_balls;
            try{
                Log.d("TAGE", "calculateNRR: Bowl="+Bowl);
                // For example, a batting rate of 7.5 and a bowling rate of 7.0 give "NRR: 0.5".
                // The difference is printed unrounded.
                resultText.setText("NRR: " + (Bat - Bowl));
            }
            catch (NumberFormatException nfe){
                Toast.makeText(this,"Please enter all the fields",Toast.LENGTH_SHORT).show();
                return;
            }

    }

    /**
     * Parses each visible row's four text fields into arrays of length matchCount. Any blank or
     * non-number aborts with a toast before anything is saved. The four per-over arrays go on at
     * their full length of 18.
     */
    public void collectAndSave(){
        try {
            int i = 0;

            int[] res_s = new int[matchCount];
            int[] res_c = new int[matchCount];
            int[] ovr_f = new int[matchCount];
            int[] ovr_b = new int[matchCount];

            while (i < matchCount) {
                res_s[i] = Integer.parseInt(runsScoredEditTexts[i].getText().toString());
                res_c[i] = Integer.parseInt(runsConcededEditTexts[i].getText().toString());
                ovr_f[i] = Integer.parseInt(oversFacedEditTexts[i].getText().toString());
                ovr_b[i] = Integer.parseInt(oversBowledEditTexts[i].getText().toString());
                i++;
            }

            saveJsonResults(res_s, res_c, ovr_f, ovr_b, ballsPlayedPerOver, ballsBowledPerOver, wicketsLostPerOver, wicketsTakenPerOver);
        }
        catch (Exception ex){
            Toast.makeText(matchdetails.this,"Please enter all the fields",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds one JSON object of eight arrays and hands its text to a save dialog. The loop length
     * comes from res_s, so the 18-long ball and wicket arrays are cut to the match count. For
     * example, 3 matches give 3 entries in every list.
     */
    public void saveJsonResults(int[] res_s, int[] res_c, int[] ovr_f, int[] ovr_b, int[] bal_p, int[] bal_b, int[] w_l, int[] w_t){

        JSONObject m = new JSONObject();

        JSONArray ar_res_s = new JSONArray();
        JSONArray ar_res_c = new JSONArray();
        JSONArray ar_ovr_f = new JSONArray();
        JSONArray ar_ovr_b = new JSONArray();
        JSONArray ar_bal_p = new JSONArray();
        JSONArray ar_bal_b = new JSONArray();
        JSONArray ar_w_t = new JSONArray();
        JSONArray ar_w_l = new JSONArray();

        for (int i = 0; i< res_s.length; i++) {

            ar_res_s.put(res_s[i]);
            ar_res_c.put(res_c[i]);
            ar_ovr_f.put(ovr_f[i]);
            ar_ovr_b.put(ovr_b[i]);
            ar_bal_p.put(bal_p[i]);
            ar_bal_b.put(bal_b[i]);
            ar_w_t.put(w_t[i]);
            ar_w_l.put(w_l[i]);

        }
        try{
            // These keys must match the ones read on the edit path in onCreate, or reopening the
            // saved data fails there with a toast.
            m.put("RunsScored",ar_res_s);
            m.put("RunsConceded",ar_res_c);
            m.put("OversFaced",ar_ovr_f);
            m.put("OversBowled",ar_ovr_b);
            m.put("BallsBowled",ar_bal_b);
            m.put("BallsPlayed",ar_bal_p);
            m.put("WicketsTaken",ar_w_t);
            m.put("WicketsLost",ar_w_l);


            String jData = m.toString();
            // The dialog gets the application context and the finished JSON text.
            DialogFragment saveFileDialog= new SaveFileDialog(this.getApplicationContext(), jData);
            Log.d("JSONDATA", jData);

            // The string passed to show is the fragment tag.
            saveFileDialog.show(getSupportFragmentManager(),"Save Net Run Rate");
        }
        catch (JSONException jx){
            Toast.makeText(matchdetails.this,""+jx.getMessage(),Toast.LENGTH_SHORT).show();
        }

    }
}
