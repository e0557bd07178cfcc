/*
 * Stands in for the host's media provider (authority "media", the provider behind
 * android.provider.MediaStore.Audio), which Robolectric does not have. It keeps the audio
 * files of a folder in SQLite and serves, for the "external" volume, the MediaStore.Audio
 * tables the app uses: media, albums, artists, an artist's albums, playlists, their members
 * and album art. Fill it with scan(context, folder), which indexes that folder's audio files
 * through MediaMetadataRetriever as the host's scanner does.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    public static final String AUTHORITY = "media";
    /** The call() method that scan() sends; its argument is the folder path. */
    public static final String METHOD_SCAN = "scan_folder";
    /** Unknown artist or album, as the host's MediaStore.UNKNOWN_STRING. */
    static final String UNKNOWN = "<unknown>";

    private static final int MEDIA = 1;
    private static final int MEDIA_ID = 2;
    private static final int ALBUMS = 3;
    private static final int ALBUM_ID = 4;
    private static final int ARTISTS = 5;
    private static final int ARTIST_ID = 6;
    private static final int ARTIST_ALBUMS = 7;
    private static final int PLAYLISTS = 8;
    private static final int PLAYLIST_ID = 9;
    private static final int MEMBERS = 10;
    private static final int MEMBER_ID = 11;
    private static final int ALBUM_ART = 12;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "*/audio/media", MEDIA);
        MATCHER.addURI(AUTHORITY, "*/audio/media/#", MEDIA_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/albums", ALBUMS);
        MATCHER.addURI(AUTHORITY, "*/audio/albums/#", ALBUM_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/artists", ARTISTS);
        MATCHER.addURI(AUTHORITY, "*/audio/artists/#", ARTIST_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/artists/#/albums", ARTIST_ALBUMS);
        MATCHER.addURI(AUTHORITY, "*/audio/playlists", PLAYLISTS);
        MATCHER.addURI(AUTHORITY, "*/audio/playlists/#", PLAYLIST_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/playlists/#/members", MEMBERS);
        MATCHER.addURI(AUTHORITY, "*/audio/playlists/#/members/#", MEMBER_ID);
        MATCHER.addURI(AUTHORITY, "*/audio/albumart/#", ALBUM_ART);
    }

    /** The columns of one track row that every audio view (media, members) shows. */
    private static final String AUDIO_COLUMNS = "a._data AS _data, a._display_name AS _display_name,"
            + " a._size AS _size, a.mime_type AS mime_type, a.date_added AS date_added,"
            + " a.date_modified AS date_modified, a.title AS title, a.title_key AS title_key,"
            + " a.duration AS duration, a.track AS track, a.year AS year, a.is_music AS is_music,"
            + " a.is_ringtone AS is_ringtone, a.is_alarm AS is_alarm,"
            + " a.is_notification AS is_notification, a.is_podcast AS is_podcast,"
            + " a.artist_id AS artist_id, ar.artist AS artist, ar.artist_key AS artist_key,"
            + " a.album_id AS album_id, al.album AS album, al.album_key AS album_key,"
            + " al.album_artist AS album_artist";
    private static final String AUDIO_JOIN = " FROM audio_meta a"
            + " JOIN artists ar ON ar._id = a.artist_id JOIN albums al ON al._id = a.album_id";

    /** Names of image files that the scanner takes as a folder's album art, in order. */
    private static final String[] ART_NAMES = {"AlbumArt.jpg", "albumart.jpg", "Folder.jpg", "folder.jpg",
            "Cover.jpg", "cover.jpg", "folder.png", "cover.png"};
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("m4a", "audio/mp4");
        MIME_TYPES.put("aac", "audio/aac");
        MIME_TYPES.put("ogg", "audio/ogg");
        MIME_TYPES.put("oga", "audio/ogg");
        MIME_TYPES.put("opus", "audio/ogg");
        MIME_TYPES.put("flac", "audio/flac");
        MIME_TYPES.put("wav", "audio/x-wav");
        MIME_TYPES.put("amr", "audio/amr");
        MIME_TYPES.put("mid", "audio/midi");
        MIME_TYPES.put("midi", "audio/midi");
        MIME_TYPES.put("wma", "audio/x-ms-wma");
        MIME_TYPES.put("3gp", "audio/3gpp");
    }

    private SQLiteOpenHelper helper;

    /**
     * Indexes the audio files under folder (and its subfolders) into the media provider that the
     * context's resolver reaches: new and changed files are added, rows of files that are gone
     * from the folder are removed. Returns the number of audio files found.
     */
    public static int scan(Context context, File folder) {
        Bundle result = context.getContentResolver().call(Uri.parse("content://" + AUTHORITY + "/external"),
                METHOD_SCAN, folder.getAbsolutePath(), null);
        return result == null ? 0 : result.getInt("count");
    }

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "media_store.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE artists (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " artist TEXT, artist_key TEXT UNIQUE)");
                db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY AUTOINCREMENT, album TEXT,"
                        + " album_key TEXT UNIQUE, album_artist TEXT, album_art TEXT)");
                db.execSQL("CREATE TABLE audio_meta (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " _data TEXT UNIQUE, _display_name TEXT, _size INTEGER, mime_type TEXT,"
                        + " date_added INTEGER, date_modified INTEGER, title TEXT, title_key TEXT,"
                        + " duration INTEGER, track INTEGER, year INTEGER, is_music INTEGER,"
                        + " is_ringtone INTEGER, is_alarm INTEGER, is_notification INTEGER,"
                        + " is_podcast INTEGER, artist_id INTEGER, album_id INTEGER)");
                db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                        + " name TEXT, date_added INTEGER, date_modified INTEGER)");
                db.execSQL("CREATE TABLE audio_playlists_map (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " audio_id INTEGER, playlist_id INTEGER, play_order INTEGER)");
                db.execSQL("CREATE VIEW audio AS SELECT a._id AS _id, " + AUDIO_COLUMNS + AUDIO_JOIN);
                // An album's artist is its album artist, else the artist of its first track.
                String first = "(SELECT t.artist_id FROM audio_meta t WHERE t.album_id = al._id"
                        + " ORDER BY t._id LIMIT 1)";
                String songs = " FROM audio_meta t WHERE t.album_id = al._id AND t.is_music = 1)";
                db.execSQL("CREATE VIEW album_info AS SELECT al._id AS _id, al.album AS album,"
                        + " al.album_key AS album_key, al.album_art AS album_art, " + first + " AS artist_id,"
                        + " COALESCE(al.album_artist, (SELECT artist FROM artists WHERE _id = " + first
                        + ")) AS artist, (SELECT artist_key FROM artists WHERE _id = " + first + ") AS artist_key,"
                        + " (SELECT COUNT(*)" + songs + " AS numsongs, (SELECT COUNT(*)" + songs + " AS number_of_songs,"
                        + " (SELECT MIN(NULLIF(t.year, 0))" + songs + " AS minyear,"
                        + " (SELECT MAX(NULLIF(t.year, 0))" + songs + " AS maxyear,"
                        + " (SELECT MIN(NULLIF(t.year, 0))" + songs + " AS first_year,"
                        + " (SELECT MAX(NULLIF(t.year, 0))" + songs + " AS last_year"
                        + " FROM albums al WHERE EXISTS (SELECT 1" + songs);
                db.execSQL("CREATE VIEW artist_info AS SELECT ar._id AS _id, ar.artist AS artist,"
                        + " ar.artist_key AS artist_key, COUNT(DISTINCT a.album_id) AS number_of_albums,"
                        + " COUNT(a._id) AS number_of_tracks"
                        + " FROM artists ar JOIN audio_meta a ON a.artist_id = ar._id"
                        + " WHERE a.is_music = 1 GROUP BY ar._id");
                db.execSQL("CREATE VIEW playlist_members AS SELECT m._id AS _id, m.audio_id AS audio_id,"
                        + " m.playlist_id AS playlist_id, m.play_order AS play_order, " + AUDIO_COLUMNS
                        + " FROM audio_playlists_map m JOIN audio_meta a ON a._id = m.audio_id"
                        + " JOIN artists ar ON ar._id = a.artist_id JOIN albums al ON al._id = a.album_id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public void shutdown() {
        helper.close();
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!METHOD_SCAN.equals(method)) {
            return super.call(method, arg, extras);
        }
        Bundle result = new Bundle();
        result.putInt("count", scanFolder(new File(arg)));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        switch (MATCHER.match(uri)) {
            case MEDIA:
            case MEMBERS:
                return "vnd.android.cursor.dir/audio";
            case MEDIA_ID:
            case MEMBER_ID:
                return "vnd.android.cursor.item/audio";
            case ALBUMS:
            case ARTIST_ALBUMS:
                return "vnd.android.cursor.dir/albums";
            case ALBUM_ID:
                return "vnd.android.cursor.item/album";
            case ARTISTS:
                return "vnd.android.cursor.dir/artists";
            case ARTIST_ID:
                return "vnd.android.cursor.item/artist";
            case PLAYLISTS:
                return "vnd.android.cursor.dir/playlist";
            case PLAYLIST_ID:
                return "vnd.android.cursor.item/playlist";
            case ALBUM_ART:
                return "image/jpeg";
            default:
                return null;
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        List<String> segments = uri.getPathSegments();
        switch (MATCHER.match(uri)) {
            case MEDIA:
                qb.setTables("audio");
                break;
            case MEDIA_ID:
                qb.setTables("audio");
                qb.appendWhere("_id=" + ContentUris.parseId(uri));
                break;
            case ALBUMS:
                qb.setTables("album_info");
                break;
            case ALBUM_ID:
                qb.setTables("album_info");
                qb.appendWhere("_id=" + ContentUris.parseId(uri));
                break;
            case ARTISTS:
                qb.setTables("artist_info");
                break;
            case ARTIST_ID:
                qb.setTables("artist_info");
                qb.appendWhere("_id=" + ContentUris.parseId(uri));
                break;
            case ARTIST_ALBUMS: {
                // The albums holding at least one track of the artist, with the artist's share.
                long artistId = Long.parseLong(segments.get(3));
                qb.setTables("album_info JOIN (SELECT album_id AS aid, COUNT(_id) AS numsongs_by_artist"
                        + " FROM audio_meta WHERE is_music = 1 AND artist_id = " + artistId
                        + " GROUP BY album_id) ON aid = album_info._id");
                break;
            }
            case PLAYLISTS:
                qb.setTables("playlists");
                break;
            case PLAYLIST_ID:
                qb.setTables("playlists");
                qb.appendWhere("_id=" + ContentUris.parseId(uri));
                break;
            case MEMBERS:
                qb.setTables("playlist_members");
                qb.appendWhere("playlist_id=" + Long.parseLong(segments.get(3)));
                if (sortOrder == null) {
                    sortOrder = "play_order";
                }
                break;
            case MEMBER_ID:
                qb.setTables("playlist_members");
                qb.appendWhere("playlist_id=" + Long.parseLong(segments.get(3)) + " AND _id="
                        + ContentUris.parseId(uri));
                break;
            default:
                return null;
        }
        Cursor cursor = qb.query(helper.getReadableDatabase(), projection, selection, selectionArgs,
                null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        long now = System.currentTimeMillis() / 1000;
        Uri result;
        switch (MATCHER.match(uri)) {
            case PLAYLISTS: {
                ContentValues row = new ContentValues(values);
                if (!row.containsKey("date_added")) row.put("date_added", now);
                row.put("date_modified", now);
                long id = db.insert("playlists", null, row);
                if (id < 0) return null;
                result = ContentUris.withAppendedId(uri, id);
                break;
            }
            case MEMBERS: {
                long playlistId = Long.parseLong(uri.getPathSegments().get(3));
                ContentValues row = new ContentValues(values);
                row.put("playlist_id", playlistId);
                if (!row.containsKey("play_order")) {
                    row.put("play_order", memberCount(db, playlistId));
                }
                long id = db.insert("audio_playlists_map", null, row);
                if (id < 0) return null;
                touchPlaylist(db, playlistId, now);
                result = ContentUris.withAppendedId(uri, id);
                break;
            }
            default:
                // Tracks come in through scan(); the host's provider takes no bare inserts either.
                throw new UnsupportedOperationException("Cannot insert into " + uri);
        }
        notifyChange(uri);
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        long now = System.currentTimeMillis() / 1000;
        int count;
        switch (MATCHER.match(uri)) {
            case PLAYLISTS: {
                ContentValues row = new ContentValues(values);
                row.put("date_modified", now);
                count = db.update("playlists", row, selection, selectionArgs);
                break;
            }
            case PLAYLIST_ID: {
                ContentValues row = new ContentValues(values);
                row.put("date_modified", now);
                count = db.update("playlists", row, where("_id=" + ContentUris.parseId(uri), selection),
                        selectionArgs);
                break;
            }
            case MEMBERS: {
                long playlistId = Long.parseLong(uri.getPathSegments().get(3));
                count = db.update("audio_playlists_map", values, where("playlist_id=" + playlistId, selection),
                        selectionArgs);
                touchPlaylist(db, playlistId, now);
                break;
            }
            case MEMBER_ID: {
                long playlistId = Long.parseLong(uri.getPathSegments().get(3));
                long memberId = ContentUris.parseId(uri);
                if ("true".equals(uri.getQueryParameter("move"))) {
                    // As Playlists.Members.moveItem: the member at play_order memberId moves to the
                    // play_order given in the values, the ones between shift by one.
                    count = moveMember(db, playlistId, (int) memberId, values.getAsInteger("play_order"));
                } else {
                    count = db.update("audio_playlists_map", values, where("playlist_id=" + playlistId
                            + " AND _id=" + memberId, selection), selectionArgs);
                }
                touchPlaylist(db, playlistId, now);
                break;
            }
            case MEDIA:
                count = db.update("audio_meta", values, selection, selectionArgs);
                break;
            case MEDIA_ID:
                count = db.update("audio_meta", values, where("_id=" + ContentUris.parseId(uri), selection),
                        selectionArgs);
                break;
            default:
                throw new UnsupportedOperationException("Cannot update " + uri);
        }
        if (count > 0) notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count;
        switch (MATCHER.match(uri)) {
            case MEDIA:
                count = deleteTracks(db, selection, selectionArgs);
                break;
            case MEDIA_ID:
                count = deleteTracks(db, where("_id=" + ContentUris.parseId(uri), selection), selectionArgs);
                break;
            case PLAYLISTS:
                count = deletePlaylists(db, selection, selectionArgs);
                break;
            case PLAYLIST_ID:
                count = deletePlaylists(db, where("_id=" + ContentUris.parseId(uri), selection), selectionArgs);
                break;
            case MEMBERS: {
                long playlistId = Long.parseLong(uri.getPathSegments().get(3));
                count = db.delete("audio_playlists_map", where("playlist_id=" + playlistId, selection),
                        selectionArgs);
                touchPlaylist(db, playlistId, System.currentTimeMillis() / 1000);
                break;
            }
            case MEMBER_ID: {
                long playlistId = Long.parseLong(uri.getPathSegments().get(3));
                count = db.delete("audio_playlists_map", where("playlist_id=" + playlistId + " AND _id="
                        + ContentUris.parseId(uri), selection), selectionArgs);
                touchPlaylist(db, playlistId, System.currentTimeMillis() / 1000);
                break;
            }
            default:
                throw new UnsupportedOperationException("Cannot delete " + uri);
        }
        if (count > 0) notifyChange(uri);
        return count;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != ALBUM_ART) {
            throw new FileNotFoundException("No file at " + uri);
        }
        String art = null;
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT album_art FROM albums WHERE _id = ?",
                new String[]{String.valueOf(ContentUris.parseId(uri))});
        try {
            if (c.moveToFirst()) art = c.getString(0);
        } finally {
            c.close();
        }
        if (art == null || !new File(art).isFile()) {
            throw new FileNotFoundException("No album art for " + uri);
        }
        return ParcelFileDescriptor.open(new File(art), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private int scanFolder(File folder) {
        List<File> files = new ArrayList<>();
        collectAudio(folder, files);
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            // Rows of files under this folder that no longer exist go first.
            String prefix = folder.getAbsolutePath() + File.separator;
            Cursor c = db.rawQuery("SELECT _id, _data FROM audio_meta WHERE substr(_data, 1, ?) = ?",
                    new String[]{String.valueOf(prefix.length()), prefix});
            List<Long> gone = new ArrayList<>();
            try {
                while (c.moveToNext()) {
                    if (!new File(c.getString(1)).isFile()) gone.add(c.getLong(0));
                }
            } finally {
                c.close();
            }
            for (long id : gone) {
                removeTrackRow(db, id);
            }
            long now = System.currentTimeMillis() / 1000;
            for (File file : files) {
                indexFile(db, file, now);
            }
            pruneEmpty(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyChange(Uri.parse("content://" + AUTHORITY + "/external"));
        return files.size();
    }

    private static void collectAudio(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collectAudio(child, out);
            } else if (MIME_TYPES.containsKey(extension(child.getName()))) {
                out.add(child);
            }
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * Reads a file's tags and adds or refreshes its row. Missing tags fall back as the host's
     * scanner does: the title to the file name, artist and album to "<unknown>". A new row is
     * dated now, the time of its scan.
     */
    private void indexFile(SQLiteDatabase db, File file, long now) {
        String title = null, artist = null, album = null, albumArtist = null, duration = null,
                track = null, year = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            album = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            albumArtist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST);
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            track = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CD_TRACK_NUMBER);
            year = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_YEAR);
        } catch (RuntimeException unreadable) {
            // an unreadable file is listed with the fallbacks
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (TextUtils.isEmpty(title)) title = dot > 0 ? name.substring(0, dot) : name;
        if (TextUtils.isEmpty(artist)) artist = UNKNOWN;
        if (TextUtils.isEmpty(album)) album = UNKNOWN;
        if (TextUtils.isEmpty(albumArtist)) albumArtist = null;
        String folder = file.getParentFile().getAbsolutePath();

        long artistId = keyedRow(db, "artists", "artist", artist, key(artist), null);
        // Albums are told apart by name; an unnamed album is one per folder.
        String albumKey = UNKNOWN.equals(album) ? key(album) + "|" + folder : key(album);
        long albumId = keyedRow(db, "albums", "album", album, albumKey, albumArtist);
        String art = findArt(file.getParentFile());
        ContentValues artRow = new ContentValues();
        artRow.put("album_art", art);
        db.update("albums", artRow, "_id=" + albumId, null);

        String dirName = file.getParentFile().getName().toLowerCase(Locale.ROOT);
        boolean ringtone = dirName.equals("ringtones");
        boolean alarm = dirName.equals("alarms");
        boolean notification = dirName.equals("notifications");
        boolean podcast = dirName.equals("podcasts");

        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", name);
        row.put("_size", file.length());
        row.put("mime_type", MIME_TYPES.get(extension(name)));
        row.put("date_modified", file.lastModified() / 1000);
        row.put("title", title);
        row.put("title_key", key(title));
        row.put("duration", parseInt(duration));
        row.put("track", parseTrack(track));
        row.put("year", parseInt(year));
        row.put("is_music", ringtone || alarm || notification || podcast ? 0 : 1);
        row.put("is_ringtone", ringtone ? 1 : 0);
        row.put("is_alarm", alarm ? 1 : 0);
        row.put("is_notification", notification ? 1 : 0);
        row.put("is_podcast", podcast ? 1 : 0);
        row.put("artist_id", artistId);
        row.put("album_id", albumId);
        if (db.update("audio_meta", row, "_data = ?", new String[]{file.getAbsolutePath()}) == 0) {
            row.put("date_added", now);
            db.insert("audio_meta", null, row);
        }
    }

    private static String findArt(File dir) {
        for (String name : ART_NAMES) {
            File art = new File(dir, name);
            if (art.isFile()) return art.getAbsolutePath();
        }
        return null;
    }

    /** The id of the row whose key is key, made when there is none. */
    private static long keyedRow(SQLiteDatabase db, String table, String column, String value, String key,
                                 String albumArtist) {
        Cursor c = db.query(table, new String[]{"_id"}, column + "_key = ?", new String[]{key}, null, null, null);
        try {
            if (c.moveToFirst()) return c.getLong(0);
        } finally {
            c.close();
        }
        ContentValues row = new ContentValues();
        row.put(column, value);
        row.put(column + "_key", key);
        if (albumArtist != null) row.put("album_artist", albumArtist);
        return db.insert(table, null, row);
    }

    /** A sort and grouping key: lower case, with leading articles and punctuation left out. */
    static String key(String name) {
        String k = name.trim().toLowerCase(Locale.ROOT);
        if (k.startsWith("the ")) k = k.substring(4);
        else if (k.startsWith("an ")) k = k.substring(3);
        else if (k.startsWith("a ")) k = k.substring(2);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < k.length(); i++) {
            char ch = k.charAt(i);
            if (Character.isLetterOrDigit(ch) || ch == ' ' || ch == '<' || ch == '>') sb.append(ch);
        }
        return sb.toString();
    }

    private static int parseInt(String value) {
        if (value == null) return 0;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** "3/12" as the tags write it is track 3. */
    private static int parseTrack(String value) {
        if (value == null) return 0;
        int slash = value.indexOf('/');
        return parseInt(slash < 0 ? value : value.substring(0, slash));
    }

    private int deleteTracks(SQLiteDatabase db, String selection, String[] selectionArgs) {
        List<Long> ids = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        Cursor c = db.query("audio", new String[]{"_id", "_data"}, selection, selectionArgs, null, null, null);
        try {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
                paths.add(c.getString(1));
            }
        } finally {
            c.close();
        }
        for (long id : ids) {
            removeTrackRow(db, id);
        }
        pruneEmpty(db);
        // As the host's provider does, deleting a track deletes its file.
        for (String path : paths) {
            if (path != null) new File(path).delete();
        }
        return ids.size();
    }

    private static void removeTrackRow(SQLiteDatabase db, long id) {
        db.delete("audio_playlists_map", "audio_id=" + id, null);
        db.delete("audio_meta", "_id=" + id, null);
    }

    /** Albums and artists without a track are dropped. */
    private static void pruneEmpty(SQLiteDatabase db) {
        db.delete("albums", "_id NOT IN (SELECT album_id FROM audio_meta)", null);
        db.delete("artists", "_id NOT IN (SELECT artist_id FROM audio_meta)", null);
    }

    private static int deletePlaylists(SQLiteDatabase db, String selection, String[] selectionArgs) {
        List<Long> ids = new ArrayList<>();
        Cursor c = db.query("playlists", new String[]{"_id"}, selection, selectionArgs, null, null, null);
        try {
            while (c.moveToNext()) ids.add(c.getLong(0));
        } finally {
            c.close();
        }
        for (long id : ids) {
            db.delete("audio_playlists_map", "playlist_id=" + id, null);
            db.delete("playlists", "_id=" + id, null);
        }
        return ids.size();
    }

    private static int memberCount(SQLiteDatabase db, long playlistId) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM audio_playlists_map WHERE playlist_id=" + playlistId, null);
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    private static int moveMember(SQLiteDatabase db, long playlistId, int from, int to) {
        if (from == to) return 0;
        Cursor c = db.rawQuery("SELECT _id FROM audio_playlists_map WHERE playlist_id=" + playlistId
                + " ORDER BY play_order, _id", null);
        List<Long> order = new ArrayList<>();
        try {
            while (c.moveToNext()) order.add(c.getLong(0));
        } finally {
            c.close();
        }
        if (from < 0 || from >= order.size() || to < 0 || to >= order.size()) return 0;
        order.add(to, order.remove(from));
        ContentValues row = new ContentValues();
        for (int i = 0; i < order.size(); i++) {
            row.put("play_order", i);
            db.update("audio_playlists_map", row, "_id=" + order.get(i), null);
        }
        return 1;
    }

    private static void touchPlaylist(SQLiteDatabase db, long playlistId, long now) {
        ContentValues row = new ContentValues();
        row.put("date_modified", now);
        db.update("playlists", row, "_id=" + playlistId, null);
    }

    private static String where(String fixed, String selection) {
        return TextUtils.isEmpty(selection) ? fixed : fixed + " AND (" + selection + ")";
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
