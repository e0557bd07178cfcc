package com.music.playerclassic.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.music.playerclassic.MediaStoreHost;
import com.music.playerclassic.model.Song;
import com.music.playerclassic.models.Album;
import com.music.playerclassic.models.Artist;
import com.music.playerclassic.util.AppPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The library queries over the stand-in media store: what a scan lists, and how albums,
 * artists, their songs and playlists come back.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreQueriesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private Context context;
    private File music;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        Field prefs = AppPrefs.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        music = tmp.newFolder("Music");
        MediaStoreHost.addSong(new File(music, "Ann"), "a2.mp3", "Bravo", "Ann", "First", 2, 180000);
        MediaStoreHost.addSong(new File(music, "Ann"), "a1.mp3", "Alpha", "Ann", "First", 1, 200000);
        MediaStoreHost.addSong(new File(music, "Ann"), "a3.mp3", "Echo", "Ann", "Live", 1, 90000);
        MediaStoreHost.addSong(new File(music, "Bob"), "b1.mp3", "Charlie", "Bob", "Second", 1, 240000);
        MediaStoreHost.addSong(new File(music, "Bob"), "b2.mp3", "Delta", "Bob", "Second", 2, 210000);
        MediaStoreHost.addSong(new File(music, "Bob"), "b3.mp3", "Foxtrot", "Bob", "Second", 3, 150000);
    }

    @Test
    public void aScanListsTheAudioFilesWithTheirTagsAndFallsBackToTheFileName() throws Exception {
        File untagged = new File(music, "Loose/My Song.mp3");
        untagged.getParentFile().mkdirs();
        new FileOutputStream(untagged).close();
        new FileOutputStream(new File(music, "notes.txt")).close();
        assertEquals(7, MediaStoreHost.install(music));

        Cursor c = query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data=?", untagged.getAbsolutePath());
        assertTrue(c.moveToFirst());
        assertEquals("My Song", c.getString(c.getColumnIndexOrThrow("title")));
        assertEquals("<unknown>", c.getString(c.getColumnIndexOrThrow("artist")));
        assertEquals("<unknown>", c.getString(c.getColumnIndexOrThrow("album")));
        assertEquals("audio/mpeg", c.getString(c.getColumnIndexOrThrow("mime_type")));
        assertEquals(1, c.getInt(c.getColumnIndexOrThrow("is_music")));
        c.close();

        // a file gone from the folder leaves the store at the next scan
        assertTrue(untagged.delete());
        assertEquals(6, MediaStoreHost.scan(music));
        c = query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
        assertEquals(6, c.getCount());
        c.close();
    }

    @Test
    public void albumsAndArtistsCountTheirSongsAndSortAsTheSettingsSay() {
        MediaStoreHost.install(music);
        List<String> albums = new ArrayList<>();
        for (Album a : AlbumQuery.getAllAlbums(context)) albums.add(a.title + "/" + a.artistName + "/" + a.songCount);
        assertEquals("[First/Ann/2, Live/Ann/1, Second/Bob/3]", albums.toString());
        AppPrefs.getInstance(context).saveString("album_sort_order", "numsongs DESC");
        assertEquals("Second", AlbumQuery.getAllAlbums(context).get(0).title);

        List<String> artists = new ArrayList<>();
        for (Artist a : ArtistQuery.getAllArtists(context)) artists.add(a.name + "/" + a.albumCount + "/" + a.songCount);
        assertEquals("[Ann/2/3, Bob/1/3]", artists.toString());

        List<Artist> found = ArtistQuery.getArtistsForCursor(context,
                ArtistQuery.makeArtistCursor(context, "artist LIKE ?", new String[]{"%ob%"}));
        assertEquals(1, found.size());
        assertEquals("Bob", found.get(0).name);
    }

    @Test
    public void anAlbumsSongsComeInTrackOrderAndAnArtistsByAlbumThenTrack() {
        MediaStoreHost.install(music);
        Album first = AlbumQuery.getAlbumsForCursor(context,
                AlbumQuery.makeAlbumCursor(context, "album=?", new String[]{"First"})).get(0);
        assertEquals("[Alpha, Bravo]", titles(SongLoader.getSongsForAlbum(context, first.id)));
        assertEquals("[Alpha, Bravo, Echo]", titles(ArtistSongLoader.getSongsForArtist(context, first.artistId)));
        Song alpha = SongLoader.getSongsForAlbum(context, first.id).get(0);
        assertEquals("Ann", alpha.artistName);
        assertEquals("First", alpha.albumName);
        assertEquals(200000, alpha.duration);
        assertTrue(alpha.path.endsWith("a1.mp3"));
    }

    @Test
    public void playlistMembersKeepTheirOrderAndLeaveWithADeletedTrack() {
        MediaStoreHost.install(music);
        ContentResolver resolver = context.getContentResolver();
        ContentValues name = new ContentValues();
        name.put("name", "Mix");
        long playlistId = ContentUris.parseId(resolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, name));
        Uri members = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        List<Song> bob = SongLoader.getSongsForAlbum(context,
                AlbumQuery.getAlbumsForCursor(context, AlbumQuery.makeAlbumCursor(context, "album=?",
                        new String[]{"Second"})).get(0).id);
        int order = 0;
        for (int i = bob.size() - 1; i >= 0; i--) {
            ContentValues member = new ContentValues();
            member.put("audio_id", bob.get(i).id);
            member.put("play_order", order++);
            resolver.insert(members, member);
        }
        assertEquals("[Foxtrot, Delta, Charlie]", titles(PlaylistRepository.getSongsInPlaylist(context, playlistId)));
        assertEquals(3, PlaylistQuery.getPlaylists(context).get(0).songCount);

        // deleting a track from the store takes it out of the playlist, and deletes its file
        assertEquals(1, resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?",
                new String[]{String.valueOf(bob.get(1).id)}));
        assertFalse(new File(bob.get(1).path).exists());
        assertEquals("[Foxtrot, Charlie]", titles(PlaylistRepository.getSongsInPlaylist(context, playlistId)));
        assertEquals(2, PlaylistQuery.getPlaylists(context).get(0).songCount);
    }

    @Test
    public void albumArtIsTheImageInTheAlbumsFolder() throws Exception {
        File cover = new File(music, "Bob/folder.jpg");
        new FileOutputStream(cover).close();
        MediaStoreHost.install(music);
        List<Album> albums = AlbumQuery.getAllAlbums(context);
        Cursor c = query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, "_id=?", String.valueOf(albums.get(2).id));
        assertTrue(c.moveToFirst());
        assertEquals(cover.getAbsolutePath(), c.getString(c.getColumnIndexOrThrow("album_art")));
        c.close();
        try {
            context.getContentResolver().openInputStream(ContentUris.withAppendedId(
                    Uri.parse("content://media/external/audio/albumart"), albums.get(0).id));
            fail("an album without an image has no art");
        } catch (FileNotFoundException expected) {
        }
    }

    private Cursor query(Uri uri, String selection, String... args) {
        return context.getContentResolver().query(uri, null, selection, args.length == 0 ? null : args, null);
    }

    private static String titles(List<Song> songs) {
        List<String> out = new ArrayList<>();
        for (Song s : songs) out.add(s.title);
        return out.toString();
    }
}
