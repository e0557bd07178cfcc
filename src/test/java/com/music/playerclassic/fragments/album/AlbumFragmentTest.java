package com.music.playerclassic.fragments.album;

import android.os.Looper;

import com.music.playerclassic.fragments.observer.ChangeListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The library screens hear of a content change once each, on the main thread, until they leave.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumFragmentTest {
    private final List<String> heard = new ArrayList<>();

    /** Screens that earlier tests left open would each reload on this test's changes. */
    @Before
    @After
    public void tearDown() {
        AlbumFragment.clearCache();
    }

    @Test
    public void eachRegisteredScreenIsToldOnceOnTheMainThreadUntilItLeaves() throws Exception {
        ChangeListener songs = listener("songs");
        ChangeListener albums = listener("albums");
        AlbumFragment.addListener(songs);
        AlbumFragment.addListener(songs);
        AlbumFragment.addListener(albums);
        AlbumFragment.refresh();
        assertEquals("[songs, albums]", heard.toString());

        AlbumFragment.removeListener(songs);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                AlbumFragment.refresh();
            }
        });
        worker.start();
        worker.join();
        assertEquals("a change from another thread waits for the main thread", 2, heard.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[songs, albums, albums]", heard.toString());

        AlbumFragment.clearCache();
        AlbumFragment.refresh();
        assertEquals(3, heard.size());
    }

    private ChangeListener listener(final String name) {
        return new ChangeListener() {
            @Override
            public void onContentChanged() {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                heard.add(name);
            }
        };
    }
}
