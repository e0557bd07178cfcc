/*
 * Reads songs from the MediaStore audio table and deletes them. Every list query goes through
 * queryTracks, which adds a base music filter, the sort order from AppPrefs and a fixed
 * nine-column projection. toTrackList and filterTracksByFolder then turn the cursor into Song
 * objects by those column positions and close it. The id helpers map cursors to long arrays. The
 * delete methods remove MediaStore rows and notify MusicPlayer when the playing track is among
 * them.
 */
package com.music.playerclassic.media;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.provider.MediaStore.Audio.AudioColumns;
import android.text.TextUtils;

import com.music.playerclassic.MusicPlayer;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.util.AppPrefs;
import com.music.playerclassic.util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 外部歌曲查询
 */
public final class TrackQuery {
    /**
     * Shared empty result for a null cursor, so getTrackIds returns an array rather than null.
     */
    private static final long[] EMPTY_IDS = new long[] {};

    private static ArrayList<Song> toTrackList(Cursor cursor){
        ArrayList<Song> songList = new ArrayList<>();
        // Indexes 0 to 8 follow the projection order in queryTracks. A null or empty cursor gives
        // an empty list, and a non-null cursor is closed after reading.
        if(cursor != null && cursor.moveToFirst()){
            do{
                long id = cursor.getLong(0);
                String title = cursor.getString(1);
                String artist = cursor.getString(2);
                String album = cursor.getString(3);
                int duration = cursor.getInt(4);
                int trackNumber = cursor.getInt(5);
                long artist_id = cursor.getInt(6);
                long album_id = cursor.getLong(7);
                String data = cursor.getString(8);

                Song Song = new Song(id, album_id, artist_id, title, artist,album, duration, trackNumber, data);
                songList.add(Song);
            }while (cursor.moveToNext());
        }
        if(cursor != null) {
            cursor.close();
        }
        return songList;
    }

    // 过滤歌曲列表(选中的文件夹)
    private static ArrayList<Song> filterTracksByFolder(Cursor cursor, String targetFolder){
        ArrayList<Song> songList = new ArrayList<>();
        if(cursor != null && cursor.moveToFirst()){
            do{
                long id = cursor.getLong(0);
                String title = cursor.getString(1);
                String artist = cursor.getString(2);
                String album = cursor.getString(3);
                int duration = cursor.getInt(4);
                int trackNumber = cursor.getInt(5);
                long artist_id = cursor.getInt(6);
                long album_id = cursor.getLong(7);
                String data = cursor.getString(8);

                // 文件所在文件夹
                String parentFolder = new File(data).getParent();
                if(parentFolder.equals(targetFolder)){
                    Song Song = new Song(id, album_id, artist_id, title, artist, album, duration, trackNumber, data);
                    songList.add(Song);
                }

            }while (cursor.moveToNext());
        }
        if(cursor != null) {
            cursor.close();
        }
        return songList;
    }
    // 获取歌曲对应的ID
    public static long[] getTrackIdsByPath(Context context, Cursor cursor){
        // Sized for every input row and trimmed at the end, because rows with no path or no
        // matching MediaStore entry are skipped. Five rows with two misses give three ids, in
        // input order.
        long[] trackIds = new long[cursor == null ? 0 : cursor.getCount()];
        int trackIndex = 0;
        String selection;
        Cursor idCursor;
        if(cursor != null && cursor.moveToFirst()){
            do{
                String trackPath = cursor.getString(1);
                selection = "_data= ?";
                // 路径为空时没有对应的歌曲
                idCursor = trackPath == null ? null : context.getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{ "_id" },
                        selection,
                        new String[]{ trackPath }, null);
                if(idCursor != null && idCursor.getCount() > 0){
                    idCursor.moveToFirst();
                    int trackId = idCursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                    trackIds[trackIndex++] = idCursor.getLong(trackId);
                }
                if(idCursor != null) {
                    idCursor.close();
                }
            }while (cursor.moveToNext());
        }
        if (trackIndex < trackIds.length) {
            trackIds = Arrays.copyOf(trackIds, trackIndex);
        }
        return trackIds;
    }
    public static final long[] getTrackIds(final Cursor cursor) {
        long[] trackIds;
        if (cursor == null) {
            trackIds = EMPTY_IDS;
        } else {
            trackIds = new long[cursor.getCount()];
            cursor.moveToFirst();
            int columnIndex;
            try {
                //fetching trackIds in playlists
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Playlists.Members.AUDIO_ID);
            } catch (IllegalArgumentException ex) {
                columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
            }
            // Reads exactly getCount rows, starting from the first, so an empty cursor gives an
            // empty array; the cursor is closed before returning.
            for (int i = 0; i < trackIds.length; i++) {
                trackIds[i] = cursor.getLong(columnIndex);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return trackIds;
    }

    public static ArrayList<Song> getAllTracks(Context context){
        Cursor cursor = queryTracks(context, null, null);
        ArrayList<Song> list = toTrackList(cursor);
        return list;
    }
    // 指定文件夹 获取歌曲列表
    public static ArrayList<Song> getTracksInFolder(final Context context, String folderPath){
        // Single quotes are doubled so the path stays inside the SQL literal. Any % or _ in the
        // path still acts as a LIKE wildcard, and the exact parent check then narrows the result.
        // folderPath must not be null.
        Cursor cursor = queryTracks(context, " _data like '%" + folderPath.replace("'", "''") + "%'", null);
        return filterTracksByFolder(cursor, folderPath);
    }
    public static ArrayList<Song> searchTracks(final Context context, final String search){
        // The term is passed as a bound argument wrapped in %, so "love" matches any title that
        // contains it. A % or _ typed by the user still works as a wildcard.
        final String[] keywords = new String[]{"%" + search + "%"};
        final String selection = AudioColumns.TITLE + " LIKE ?";
        Cursor cursor = queryTracks(context, selection, keywords);
        return toTrackList(cursor);
    }
    private static Cursor queryTracks(final Context context, final String selection, final String[] keywords) {
        // A null context yields a null cursor, which each caller here turns into an empty list.
        if (context == null) return null;
        // The base filter keeps only music rows with a non-empty title. Any extra selection is
        // ANDed after it; searchTracks, for example, appends AND title LIKE ?.
        String defSelection = TimeUtils.getAudioFilterPrefix()
                + "is_music=1"
                + " AND " + AudioColumns.TITLE + " != ''";
        String sortOrder = AppPrefs.getInstance(context).getSongSortOrder();
        if (!TextUtils.isEmpty(selection)) {
            defSelection = defSelection + " AND " + selection;
        }

        // The order here fixes the column indexes read by toTrackList and filterTracksByFolder, so
        // changing it means changing both.
        String[] projection = new String[]{
                BaseColumns._ID,
                AudioColumns.TITLE,
                AudioColumns.ARTIST,
                AudioColumns.ALBUM,
                AudioColumns.DURATION,
                AudioColumns.TRACK,
                AudioColumns.ARTIST_ID,
                AudioColumns.ALBUM_ID,
                AudioColumns.DATA
        };

        return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                defSelection,
                keywords,
                sortOrder);
    }

    public static void deleteTrack(Context context, Song Song) {
        if (context == null || Song == null) {
            return;
        }

        try {
            // The steps run in order: the MediaStore row, then the file on disk, then the
            // playing-track check. An exception in any step skips the rest and is swallowed.
            String selection = BaseColumns._ID + " = " + Song.id;
            context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    selection, null);

            String path = Song.path;
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                file.delete();
            }

            if (MusicPlayer.getCurrentAudioId() == Song.id) {
                //the removed track is the one currently playing
                MusicPlayer.onCurrentTrackRemoved();
            }

        } catch (Exception e) {
        }
    }
    public static void deleteTracks(Context context, long[] trackIds) {
        if (context == null || trackIds == null || trackIds.length == 0) {
            return;
        }

        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        int index = 0;
        for (long id : trackIds) {
            ContentProviderOperation.Builder builder =
                    ContentProviderOperation.newDelete(uri)
                            .withSelection(BaseColumns._ID + " = ?",
                                    new String[]{String.valueOf(id)});

            // Every hundredth operation, at index 99, 199 and so on, lets the provider yield its
            // transaction at that point, so a large batch does not hold the database the whole
            // time.
            if ((index + 1) % 100 == 0) {
                builder.withYieldAllowed(true);
            }
            operations.add(builder.build());
            index++;
        }

        try {
            // A single applyBatch call covers every id; an empty or null id array never gets this
            // far because of the guard above.
            context.getContentResolver().applyBatch(MediaStore.AUTHORITY, operations);

            // Playback is notified only after the batch has been applied.
            for (long id : trackIds) {
                // Each id is compared with the one now playing, so a batch that contains it
                // triggers onCurrentTrackRemoved.
                if (MusicPlayer.getCurrentAudioId() == id) {
                    MusicPlayer.onCurrentTrackRemoved();
                }
            }
        } catch (RemoteException | OperationApplicationException e) {
        } catch (Exception e) {
        }
    }
}
