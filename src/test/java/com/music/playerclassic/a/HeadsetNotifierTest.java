package com.music.playerclassic.a;

import android.content.Context;
import android.os.Looper;

import com.music.playerclassic.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The headset notice goes ahead once: when an ad is ready, or after five seconds without one.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetNotifierTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final int[] proceeded = {0};

    private HeadsetNotifier start() {
        HeadsetNotifier notifier = new HeadsetNotifier(context);
        notifier.callback = new HeadsetNotifier.Callback() {
            @Override
            public void onProceed() {
                proceeded[0]++;
            }
        };
        // as HeadsetStateReceiver sets it going, without the ad load
        notifier.handler.postDelayed(notifier.timeoutRunnable, 5000L);
        return notifier;
    }

    @Test
    public void theNoticeWaitsFiveSecondsForAnAdThenGoesAheadOnce() {
        long before = System.currentTimeMillis();
        start();
        assertTrue(AppUtils.getLastHeadsetTime(context) >= before);
        idle(4900);
        assertEquals(0, proceeded[0]);
        idle(200);
        assertEquals(1, proceeded[0]);
    }

    @Test
    public void aReadyAdLetsTheNoticeGoAheadAtOnceAndOnlyOnce() {
        HeadsetNotifier notifier = start();
        notifier.adListener.onAdReady(null);
        assertEquals(1, proceeded[0]);
        notifier.adListener.onAdLoaded(null);
        idle(6000);
        assertEquals(1, proceeded[0]);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
