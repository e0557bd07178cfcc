package com.easy.downloader.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.easy.downloader.downloads.DownloadContract;
import com.easy.downloader.downloads.DownloadService;
import com.easy.downloader.model.TableHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stores the downloads (table downloads), the progress of their blocks (table threads) and the
 * file categories (table file_category) under the authority DownloadContract.AUTHORITY.
 *
 * An insert into downloads, or an update of a download's status, control or deleted column,
 * starts DownloadService, which runs what is pending.
 */
public final class DownloadProvider extends ContentProvider {

    private static final String DB_NAME = "downloads.db";
    private static final int DB_VERSION = 1;

    private static final int DOWNLOADS = 1;
    private static final int DOWNLOADS_ID = 2;
    private static final int THREADS = 3;
    private static final int THREADS_ID = 4;
    private static final int FILE_CATEGORY = 5;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(DownloadContract.AUTHORITY, "downloads", DOWNLOADS);
        MATCHER.addURI(DownloadContract.AUTHORITY, "downloads/#", DOWNLOADS_ID);
        MATCHER.addURI(DownloadContract.AUTHORITY, "threads", THREADS);
        MATCHER.addURI(DownloadContract.AUTHORITY, "threads/#", THREADS_ID);
        MATCHER.addURI(DownloadContract.AUTHORITY, "file_category", FILE_CATEGORY);
    }

    /** Prefix of the keys that DownloadRequest.putHeaders writes, followed by the header's index. */
    private static final String HEADER_PREFIX = "http_header_";

    private DatabaseHelper helper;

    static final class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Map<String, String> downloads = new LinkedHashMap<String, String>();
            downloads.put("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
            downloads.put("uri", "TEXT");
            downloads.put("method", "INTEGER DEFAULT 0");
            downloads.put("hint", "TEXT");
            downloads.put("_data", "TEXT");
            downloads.put("mimetype", "TEXT");
            downloads.put("destination", "INTEGER DEFAULT 4");
            downloads.put("visibility", "INTEGER DEFAULT 0");
            downloads.put("control", "INTEGER DEFAULT 0");
            downloads.put("status", "INTEGER DEFAULT 190");
            downloads.put("numfailed", "INTEGER DEFAULT 0");
            downloads.put("lastmod", "BIGINT");
            downloads.put("notificationpackage", "TEXT");
            downloads.put("notificationaction", "TEXT");
            downloads.put("notificationextras", "TEXT");
            // the request headers, one "Name: value" per line
            downloads.put("headers", "TEXT");
            downloads.put("total_bytes", "INTEGER DEFAULT -1");
            downloads.put("current_bytes", "INTEGER DEFAULT 0");
            downloads.put("etag", "TEXT");
            downloads.put("title", "TEXT");
            downloads.put("description", "TEXT");
            downloads.put("scanned", "INTEGER DEFAULT 0");
            downloads.put("allow_roaming", "INTEGER DEFAULT 0");
            downloads.put("allowed_network_types", "INTEGER DEFAULT 0");
            downloads.put("is_visible_in_downloads_ui", "INTEGER DEFAULT 1");
            downloads.put("mediaprovider_uri", "TEXT");
            downloads.put("deleted", "INTEGER DEFAULT 0");
            downloads.put("errorMsg", "TEXT");
            downloads.put("download_size", "INTEGER DEFAULT 0");
            downloads.put("download_time", "INTEGER DEFAULT -1");
            downloads.put("file_category", "INTEGER DEFAULT 5");
            downloads.put("thread_num", "INTEGER DEFAULT 1");
            downloads.put("image", "TEXT");
            downloads.put("new", "INTEGER DEFAULT 0");
            downloads.put("isresource", "INTEGER DEFAULT 0");
            downloads.put("extra", "TEXT");
            downloads.put("formatstatus", "INTEGER DEFAULT 0");
            TableHelper.createTable(db, "downloads", downloads);

            Map<String, String> threads = new LinkedHashMap<String, String>();
            threads.put("id", "INTEGER PRIMARY KEY AUTOINCREMENT");
            threads.put("download_id", "INTEGER");
            threads.put("start_address", "INTEGER");
            threads.put("downloaded_bytes", "INTEGER DEFAULT 0");
            threads.put("total_bytes", "INTEGER");
            TableHelper.createTable(db, "threads", threads);

            FileCategoryTable.createTable(db);
            FileCategoryTable.insertDefaultCategories(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS downloads");
            db.execSQL("DROP TABLE IF EXISTS threads");
            db.execSQL("DROP TABLE IF EXISTS file_category");
            onCreate(db);
        }
    }

    @Override
    public boolean onCreate() {
        helper = new DatabaseHelper(getContext());
        return true;
    }

    private static String table(int match, Uri uri) {
        switch (match) {
            case DOWNLOADS:
            case DOWNLOADS_ID:
                return "downloads";
            case THREADS:
            case THREADS_ID:
                return "threads";
            case FILE_CATEGORY:
                return "file_category";
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    /** The caller's selection, narrowed to the row whose id ends the URI when it names one. */
    private static String where(int match, Uri uri, String selection) {
        String idClause = match == DOWNLOADS_ID ? "_id = ?" : match == THREADS_ID ? "id = ?" : null;
        if (idClause == null) {
            return selection;
        }
        return TextUtils.isEmpty(selection) ? idClause : "(" + selection + ") AND " + idClause;
    }

    private static String[] whereArgs(int match, Uri uri, String[] selectionArgs) {
        if (match != DOWNLOADS_ID && match != THREADS_ID) {
            return selectionArgs;
        }
        List<String> args = new ArrayList<String>();
        if (selectionArgs != null) {
            for (String arg : selectionArgs) {
                args.add(arg);
            }
        }
        args.add(uri.getLastPathSegment());
        return args.toArray(new String[args.size()]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        int match = MATCHER.match(uri);
        Cursor cursor = helper.getReadableDatabase().query(table(match, uri), projection,
                where(match, uri, selection), whereArgs(match, uri, selectionArgs), null, null, sortOrder);
        if (cursor != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case DOWNLOADS:
                return "vnd.android.cursor.dir/download";
            case DOWNLOADS_ID:
                return "vnd.android.cursor.item/download";
            case THREADS:
                return "vnd.android.cursor.dir/download_thread";
            case THREADS_ID:
                return "vnd.android.cursor.item/download_thread";
            case FILE_CATEGORY:
                return "vnd.android.cursor.dir/file_category";
            default:
                return null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        if (match != DOWNLOADS && match != THREADS && match != FILE_CATEGORY) {
            throw new IllegalArgumentException("Cannot insert into URI: " + uri);
        }
        ContentValues row = new ContentValues(values);
        if (match == DOWNLOADS) {
            moveHeaders(row);
            if (!row.containsKey("lastmod")) {
                row.put("lastmod", System.currentTimeMillis());
            }
        }
        long id = helper.getWritableDatabase().insert(table(match, uri), null, row);
        if (id == -1) {
            return null;
        }
        Uri rowUri = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(rowUri, null);
        if (match == DOWNLOADS) {
            startService();
        }
        return rowUri;
    }

    /**
     * Replaces the http_header_0, http_header_1 ... values ("Name: value") by one headers value
     * holding them in index order, one per line.
     */
    private static void moveHeaders(ContentValues row) {
        TreeMap<Integer, String> headers = new TreeMap<Integer, String>();
        for (String key : new ArrayList<String>(row.keySet())) {
            if (key.startsWith(HEADER_PREFIX)) {
                try {
                    headers.put(Integer.parseInt(key.substring(HEADER_PREFIX.length())), row.getAsString(key));
                } catch (NumberFormatException e) {
                    continue;
                }
                row.remove(key);
            }
        }
        if (!headers.isEmpty()) {
            row.put("headers", TextUtils.join("\n", headers.values()));
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        int count = helper.getWritableDatabase().update(table(match, uri), values,
                where(match, uri, selection), whereArgs(match, uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
            if ((match == DOWNLOADS || match == DOWNLOADS_ID) && (values.containsKey("status")
                    || values.containsKey("control") || values.containsKey("deleted"))) {
                startService();
            }
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        int count = helper.getWritableDatabase().delete(table(match, uri),
                where(match, uri, selection), whereArgs(match, uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /** The service may not be started from the background on newer systems; it then starts with the next command. */
    private void startService() {
        try {
            getContext().startService(new Intent(getContext(), DownloadService.class));
        } catch (RuntimeException e) {
            android.util.Log.w("DownloadProvider", "cannot start the download service: " + e);
        }
    }
}
