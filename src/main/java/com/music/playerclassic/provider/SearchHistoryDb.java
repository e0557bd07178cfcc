package com.music.playerclassic.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The past local searches: table "searchhistory", one row per search string ("searchstring"),
 * with the time in ms it was last searched ("timesearched"). SearchActivity writes the rows
 * through databaseHelper.
 */
public final class SearchHistoryDb {

    private static SearchHistoryDb instance;

    public final SQLiteOpenHelper databaseHelper;

    private SearchHistoryDb(Context context) {
        databaseHelper = new DatabaseHelper(context);
    }

    public static synchronized SearchHistoryDb getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistoryDb(context.getApplicationContext());
        }
        return instance;
    }

    static final class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, "searchhistory.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS searchhistory (searchstring TEXT NOT NULL, timesearched LONG NOT NULL);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS searchhistory");
            onCreate(db);
        }
    }
}
