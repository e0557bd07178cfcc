package com.music.playerclassic.parser;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The parse waits for its three resolve tasks and the metadata task. */
@RunWith(RobolectricTestRunner.class)
public class ParseCoordinatorTest {

    @Test
    public void theMetadataTaskGivesBackItsSlotEvenWhenItEndsFirst() {
        CountDownLatch latch = new CountDownLatch(ParseCoordinator.latchCount);
        new MetadataTask("http://127.0.0.1:1/watch", new Handler(Looper.getMainLooper()),
                new ParseResult("http://127.0.0.1:1/watch"), latch, RuntimeEnvironment.getApplication()).run();
        assertEquals(ParseCoordinator.latchCount - 1, latch.getCount());
    }

    @Test
    public void aSitePageWithoutTheWholeKeyResolvesNoStream() {
        assertNull(VideoResolver.resolveStream(RuntimeEnvironment.getApplication(), "abc"));
    }
}
