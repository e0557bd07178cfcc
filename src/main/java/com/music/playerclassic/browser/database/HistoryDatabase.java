package com.music.playerclassic.browser.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser's history: one row per URL with its last title and visit time.
 */
public final class HistoryDatabase extends SQLiteOpenHelper {
    private static HistoryDatabase instance;

    private HistoryDatabase(Context context) {
        super(context.getApplicationContext(), "historyManager", null, 1);
    }

    public static synchronized HistoryDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY, url TEXT UNIQUE, title TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS history");
        onCreate(db);
    }

    /**
     * Records a visit: a URL seen before gets the new title and time, a new one a new row.
     */
    public synchronized void addHistoryItem(String title, String url) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        values.put("time", System.currentTimeMillis());
        SQLiteDatabase db = getWritableDatabase();
        if (db.update("history", values, "url = ?", new String[]{url}) == 0) {
            db.insert("history", null, values);
        }
    }

    /**
     * The last five visits whose title or URL holds query, newest first, as {title, url}.
     */
    public synchronized List<String[]> findItemsContaining(String query) {
        List<String[]> items = new ArrayList<String[]>();
        String like = "%" + query + "%";
        Cursor cursor = getReadableDatabase().query("history", new String[]{"title", "url"},
                "title LIKE ? OR url LIKE ?", new String[]{like, like}, null, null, "time DESC", "5");
        try {
            while (cursor.moveToNext()) {
                items.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
