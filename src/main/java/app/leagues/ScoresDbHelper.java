/*
 * Opens the local "Scores.db" database at version 1 and creates scores_table with an
 * auto-increment ID plus NAME, JSON_STRING and DATE_OF_CREATION text columns, the keys
 * SaveFileDialog writes.
 */
package app.leagues;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ScoresDbHelper extends SQLiteOpenHelper {
    public ScoresDbHelper(Context context) {
        super(context, "Scores.db", null, 1);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("create table scores_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,NAME TEXT,JSON_STRING TEXT,DATE_OF_CREATION TEXT)");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // A version change drops the table, so every saved row is lost before it is recreated
        // empty.
        database.execSQL("DROP TABLE IF EXISTS scores_table");
        database.execSQL("create table scores_table (ID INTEGER PRIMARY KEY AUTOINCREMENT,NAME TEXT,JSON_STRING TEXT,DATE_OF_CREATION TEXT)");
    }
}
