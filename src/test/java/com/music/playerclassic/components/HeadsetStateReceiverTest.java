package com.music.playerclassic.components;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.fw.backend.ConfigServer;
import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.activities.MainActivity;
import com.music.playerclassic.util.AppPrefs;
import com.music.playerclassic.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A headset plugged in, through the receiver the Application registers: the notice that opens
 * MainActivity, but not for an unplug, a plug within a second of the last, or with the notice off.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadsetStateReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);
    private ConfigServer backend;

    @Before
    public void setUp() throws Exception {
        backend = ConfigServer.startDefault().useAsBackend();
        Field pool = AdManager.class.getDeclaredField("instance");
        pool.setAccessible(true);
        pool.set(null, null);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aPlugInPostsTheNoticeThatOpensTheApp() {
        plug(0);
        assertEquals(0, notifications.size());
        plug(1);
        Notification notice = notifications.getNotification(100001);
        assertNotNull(notice);
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                open.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        // a plug within a second of the last is ignored; after it, the notice comes again
        manager.cancelAll();
        AppUtils.setLastHeadsetTime(context, System.currentTimeMillis() - 500);
        plug(1);
        assertEquals(0, notifications.size());
        AppUtils.setLastHeadsetTime(context, System.currentTimeMillis() - 1500);
        plug(1);
        assertEquals(1, notifications.size());

        // with the notice off, nothing
        manager.cancelAll();
        AppPrefs.getInstance(context).preferences.edit().putBoolean("headset_notify", false).apply();
        plug(1);
        assertEquals(0, notifications.size());
    }

    /** Sends the plug broadcast and waits past the notice's five-second ad wait. */
    private void plug(int state) {
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", state));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
    }
}
