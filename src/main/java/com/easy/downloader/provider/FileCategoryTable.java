/*
 * Defines the file_category table schema, its content URI and its seed rows, each mapping a
 * numeric category code to a title. createTable has to run before insertDefaultCategories on the
 * same database. The inserts have no conflict handling, and _id is autoincremented, so seeding
 * twice adds a second set of rows.
 */
package com.easy.downloader.provider;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.easy.downloader.model.TableHelper;

import java.util.HashMap;
import java.util.Map;

public final class FileCategoryTable {
    public static final Uri CONTENT_URI = Uri.parse("content://com.music.playerclassic.download/file_category");

    public static void createTable(final SQLiteDatabase db) {
        final Map<String, String> columns = new HashMap<>();
        columns.put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
        columns.put("file_category", "INTEGER");
        columns.put("category_title", "TEXT");
        TableHelper.createTable(db, "file_category", columns);
    }

    public static void insertDefaultCategories(final SQLiteDatabase db) {
        // Codes 0 through 5 map to APKs, Music, Videos, Documents, Images and Others.
        db.execSQL("INSERT INTO file_category(file_category,category_title) VALUES (0,'APKs')");
        db.execSQL("INSERT INTO file_category(file_category,category_title) VALUES (1,'Music')");
        db.execSQL("INSERT INTO file_category(file_category,category_title) VALUES (2,'Videos')");
        db.execSQL("INSERT INTO file_category(file_category,category_title) VALUES (3,'Documents')");
        db.execSQL("INSERT INTO file_category(file_category,category_title) VALUES (4,'Images')");
        db.execSQL("INSERT INTO file_category(file_category,category_title) VALUES (5,'Others')");
    }

    /**
     * Returns a title rather than a code; "Music" is the title of the row with code 1.
     */
    public static String getDefaultCategory() {
        return "Music";
    }
}
