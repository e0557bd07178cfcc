package com.music.playerclassic.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The search history table as the search screen writes it: a search made again, in any case,
 * replaces its earlier row.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDbTest {

    @Test
    public void aRepeatedSearchKeepsOneRowWithTheLatestTime() {
        SQLiteDatabase db = SearchHistoryDb.getInstance(RuntimeEnvironment.getApplication())
                .databaseHelper.getWritableDatabase();
        save(db, "Blue Moon", 1000L);
        save(db, "jazz", 2000L);
        save(db, "blue moon", 3000L);

        Cursor c = db.query("searchhistory", new String[]{"searchstring", "timesearched"}, null, null, null, null,
                "timesearched DESC");
        try {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("blue moon", c.getString(0));
            assertEquals(3000L, c.getLong(1));
            c.moveToNext();
            assertEquals("jazz", c.getString(0));
        } finally {
            c.close();
        }
    }

    /** The steps of SearchActivity.saveSearchHistory. */
    private static void save(SQLiteDatabase db, String searchString, long time) {
        db.delete("searchhistory", "searchstring = ? COLLATE NOCASE", new String[]{searchString});
        ContentValues cv = new ContentValues(2);
        cv.put("searchstring", searchString);
        cv.put("timesearched", time);
        db.insert("searchhistory", null, cv);
    }
}
