package com.music.playerclassic.listbase;

import android.os.Looper;
import android.support.v4.content.Loader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page loader loads in the background once, hands the kept result again when restarted, and
 * loads anew after a reset.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAsyncLoaderTest {

    @Test
    public void aRestartGetsTheKeptPageAndAResetLoadsAgain() throws Exception {
        final AtomicInteger loads = new AtomicInteger();
        BaseAsyncLoader<String> loader = new BaseAsyncLoader<String>(RuntimeEnvironment.getApplication()) {
            @Override
            public List<String> loadInBackground() {
                return Arrays.asList("page", String.valueOf(loads.incrementAndGet()));
            }
        };
        final List<List<String>> delivered = new ArrayList<List<String>>();
        loader.registerListener(0, new Loader.OnLoadCompleteListener<List<String>>() {
            @Override
            public void onLoadComplete(Loader<List<String>> l, List<String> data) {
                delivered.add(data);
            }
        });

        loader.startLoading();
        awaitDeliveries(delivered, 1);
        assertEquals(Arrays.asList("page", "1"), delivered.get(0));

        loader.stopLoading();
        loader.startLoading();
        assertEquals(2, delivered.size());
        assertEquals(Arrays.asList("page", "1"), delivered.get(1));
        assertEquals(1, loads.get());

        loader.reset();
        loader.startLoading();
        awaitDeliveries(delivered, 3);
        assertEquals(Arrays.asList("page", "2"), delivered.get(2));
    }

    private static void awaitDeliveries(List<?> delivered, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (delivered.size() < count) {
            assertTrue("nothing was delivered", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
