package com.easy.downloader.model;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * Builds the provider's tables from a map of column name to column definition.
 */
public final class TableHelper {

    private TableHelper() {
    }

    /**
     * Creates the table unless it exists, with the columns in the map's iteration order, e.g.
     * {_id=INTEGER PRIMARY KEY, title=TEXT} gives "CREATE TABLE IF NOT EXISTS t(_id INTEGER
     * PRIMARY KEY,title TEXT)".
     */
    public static void createTable(SQLiteDatabase db, String table, Map<String, String> columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append('(');
        boolean first = true;
        for (Map.Entry<String, String> column : columns.entrySet()) {
            if (!first) {
                sql.append(',');
            }
            sql.append(column.getKey()).append(' ').append(column.getValue());
            first = false;
        }
        db.execSQL(sql.append(')').toString());
    }
}
