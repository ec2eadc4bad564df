/*
 * Lists the rows of the SQLite table scores_table and lets the user delete them. onCreate reads
 * every row into four parallel lists (names, dates, JSON, IDs) for a FilesAdapter, or shows the
 * empty image when the table has no rows. refreshList repeats that read with its own helper and
 * cursor. A local "delete-message" broadcast carrying a string id deletes the matching row and
 * refreshes the list. onStart also refreshes, which includes the first start right after onCreate.
 */
package com.elberix.netrunratecalculator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.leagues.FilesAdapter;
import app.leagues.ScoresDbHelper;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class FilesSaved extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ImageView emptyView;
    public ScoresDbHelper dbHelper;
    public Cursor cursor;
    public FilesAdapter adapter;
    public AdView adView;
    /**
     * The id extra is bound as the ? argument of "ID = ?". delete returns the number of rows
     * removed, so the toast appears only when a row matched, while the list is refreshed either
     * way.
     */
    public BroadcastReceiver deleteReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String id=intent.getStringExtra("id");
            int count=dbHelper.getWritableDatabase().delete("scores_table", "ID = ?", new String[]{id});
            if(count>0)
                Toast.makeText(FilesSaved.this,"File is deleted !",Toast.LENGTH_SHORT).show();
            refreshList();
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_files_saved);

        // The banner is created, placed in the container and then loaded; onDestroy destroys it.
        adView = new AdView(this, "YOUR_BANNER_AD_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

// Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.facebookBannerAd3);

// Add the ad view to your activity layout
        adContainer.addView(adView);

// Request an ad
        adView.loadAd();
        ArrayList<String> listOfNames=new ArrayList<String>();
        ArrayList<String> listOfDates=new ArrayList<String>();
        ArrayList<String> listOfJsons=new ArrayList<String>();
        ArrayList<Integer> listOfIds=new ArrayList<Integer>();

        ActionBar actionBar = getSupportActionBar();
        try{
            actionBar.setTitle("Saved Files");
        }
        catch (Exception e){

        }
        recyclerView=(RecyclerView)findViewById(R.id.recyclerview);
        emptyView=(ImageView)findViewById(R.id.emptytv);
        dbHelper=new ScoresDbHelper(FilesSaved.this);

        // The cursor and helper are kept in fields so onDestroy can close them; refreshList uses
        // its own instead.
        cursor=dbHelper.getWritableDatabase().rawQuery("select * from scores_table",null);
        // For an empty table, the list is hidden and the image shown, and no adapter is set in
        // this branch.
        if(cursor.getCount()==0){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            while (cursor.moveToNext()){
                // Columns are read by position from select *: 0 is the ID, 1 the name, 2 the JSON,
                // 3 the date. Changing the table's column order changes what each list
                // receives.
                listOfNames.add(cursor.getString(1));
                listOfDates.add(cursor.getString(3));
                listOfJsons.add(cursor.getString(2));
                listOfIds.add(cursor.getInt(0));
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new FilesAdapter(listOfNames,listOfDates,listOfJsons,FilesSaved.this,listOfIds);
            recyclerView.setAdapter(adapter);
        }
       // Deletions from the adapter reach this activity only through this registration, which
       // onDestroy removes.
       LocalBroadcastManager.getInstance(this).registerReceiver(deleteReceiver, new IntentFilter("delete-message"));
    }

    /**
     * Rebuilds the four lists from a fresh query using a local helper and cursor that shadow the
     * fields, and closes both at the end. Both branches set the visibility of the list and the
     * image, so the screen switches correctly between empty and filled in either direction.
     */
    public void refreshList(){
        ArrayList<String> listOfNames=new ArrayList<String>();
        ArrayList<String> listOfDates=new ArrayList<String>();
        ArrayList<String> listOfJsons=new ArrayList<String>();
        ArrayList<Integer> listOfIds=new ArrayList<Integer>();
        ScoresDbHelper dbHelper=new ScoresDbHelper(FilesSaved.this);
        Cursor cursor=dbHelper.getWritableDatabase().rawQuery("select * from scores_table",null);
        if(cursor.getCount()==0){
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        else {
            while (cursor.moveToNext()){
                listOfNames.add(cursor.getString(1));
                listOfDates.add(cursor.getString(3));
                listOfJsons.add(cursor.getString(2));
                listOfIds.add(cursor.getInt(0));
            }
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // A new adapter is built on each refresh rather than updating the old one.
            adapter=new FilesAdapter(listOfNames,listOfDates,listOfJsons,FilesSaved.this,listOfIds);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        cursor.close();
        dbHelper.close();

    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deleteReceiver);
        // Closes the cursor and helper opened in onCreate; those from refreshList are already
        // closed.
        cursor.close();
        dbHelper.close();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to this screen, so rows saved elsewhere appear without
        // recreating the activity.
        refreshList();
    }

}
