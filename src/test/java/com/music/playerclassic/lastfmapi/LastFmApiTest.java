package com.music.playerclassic.lastfmapi;

import android.os.Looper;

import com.music.playerclassic.lastfmapi.callbacks.ArtistInfoListener;
import com.music.playerclassic.lastfmapi.models.ArtistInfo;
import com.music.playerclassic.lastfmapi.models.ArtistInfoRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fm.last.api.ArtistInfoServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The artist lists and the artist screen ask the artist-info service (here its stand-in on this
 * machine) for an artist's pictures; the answer reaches them on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class LastFmApiTest {
    private ArtistInfoServer server;

    @Before
    public void setUp() throws Exception {
        server = ArtistInfoServer.startDefault().useAsService();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(LastFmApi.BASE_URL_PROPERTY);
    }

    @Test
    public void aKnownArtistGivesItsPicturesAnUnknownOneFails() throws Exception {
        Answer known = ask("Test Artist");
        assertEquals("Test Artist", known.info.name);
        assertEquals(5, known.info.images.size());
        assertEquals("large", known.info.images.get(2).size);
        assertTrue(known.info.images.get(4).url.endsWith("/mega.png"));

        Answer unknown = ask("Nobody Known");
        assertTrue(unknown.failed);
        assertNull(unknown.info);
    }

    private Answer ask(String artist) throws InterruptedException {
        final Answer answer = new Answer();
        LastFmApi.getInstance(RuntimeEnvironment.getApplication()).getArtistInfo(new ArtistInfoRequest(artist),
                new ArtistInfoListener() {
                    @Override
                    public void onArtistInfoFound(ArtistInfo artistInfo) {
                        answer.info = artistInfo;
                        answer.done = true;
                    }

                    @Override
                    public void onArtistInfoFailed() {
                        answer.failed = true;
                        answer.done = true;
                    }
                });
        for (int i = 0; i < 500 && !answer.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer for " + artist, answer.done);
        return answer;
    }

    private static final class Answer {
        ArtistInfo info;
        boolean failed;
        boolean done;
    }
}
