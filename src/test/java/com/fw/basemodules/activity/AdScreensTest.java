package com.fw.basemodules.activity;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.IdRes;
import com.fw.basemodules.ad.loader.FacebookNativeAd;
import com.fw.basemodules.ad.pool.AdManager;
import com.fw.basemodules.ad.strategy.StrategyService;
import com.fw.basemodules.ad.view.AdTopBannerStyleNoFlag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The module's ad screens, each opened as its caller opens it. */
@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noAdsLeft() throws Exception {
        Field pool = AdManager.class.getDeclaredField("instance");
        pool.setAccessible(true);
        pool.set(null, null);
        NotifyFBAdDialogNoPadding.pendingAd = null;
        while (FacebookNativeAd.pollCachedAd() != null) {
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tap's release on the view, which the ad's registered views hand to the ad's touch listener. */
    private static void release(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theEggAdPopupShowsThePendingAdAndClosesOnATouch() {
        // as MainActivity.showEggAd opens it
        NativeAd ad = new NativeAd(app, "egg_native");
        NotifyFBAdDialogNoPadding.pendingAd = ad;
        Intent intent = new Intent(app, NotifyFBAdDialogNoPadding.class).putExtra("click", false)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<NotifyFBAdDialogNoPadding> controller =
                Robolectric.buildActivity(NotifyFBAdDialogNoPadding.class, intent).setup();
        NotifyFBAdDialogNoPadding dialog = controller.get();

        assertEquals("egg_native title", text(dialog, IdRes.pause_ad_title));
        assertEquals("egg_native action", text(dialog, IdRes.ad_open_link));
        release(dialog.findViewById(IdRes.pause_ad_title));
        assertTrue(dialog.isFinishing());
        controller.pause().stop().destroy();
        assertNull(NotifyFBAdDialogNoPadding.pendingAd);
    }

    @Test
    public void inClickToOpenModeTheFirstTapGoesToTheCover() {
        NotifyFBAdDialogNoPadding.pendingAd = new NativeAd(app, "egg_native");
        Intent intent = new Intent(app, NotifyFBAdDialogNoPadding.class).putExtra("click", true);
        NotifyFBAdDialogNoPadding dialog = Robolectric.buildActivity(NotifyFBAdDialogNoPadding.class, intent).setup().get();
        idle(800);
        View cover = dialog.findViewById(IdRes.ad_layout_cover);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals("", text(dialog, IdRes.ad_open_link));
        // the ad is detached while the cover lies over it
        release(dialog.findViewById(IdRes.pause_ad_title));
        assertFalse(dialog.isFinishing());

        cover.performClick();
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals("egg_native action", text(dialog, IdRes.ad_open_link));
        idle(200);
        release(dialog.findViewById(IdRes.pause_ad_title));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void theKeyExtraLoadsThatUnitThroughThePool() {
        // no pending ad: the popup loads group 101 on the unit that "key" names
        Intent intent = new Intent(app, NotifyFBAdDialogNoPadding.class).putExtra("key", "lockscreen_native");
        ActivityController<NotifyFBAdDialogNoPadding> controller =
                Robolectric.buildActivity(NotifyFBAdDialogNoPadding.class, intent).setup();
        idle(100);
        assertEquals("lockscreen_native title", text(controller.get(), IdRes.pause_ad_title));
        controller.pause().stop().destroy();
    }

    @Test
    public void theLockScreenAdDialogRecordsTheClickAndCloses() {
        // as LockScreenAdActivity.openAdDialog opens it
        NotifyFBAdDialogNoPadding.pendingAd = new NativeAd(app, "lockscreen_native");
        Intent intent = new Intent(app, LockScreenAdDialog.class).putExtra("key", "lockscreen_native")
                .putExtra("type", 1).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LockScreenAdDialog dialog = Robolectric.buildActivity(LockScreenAdDialog.class, intent).setup().get();
        assertEquals("lockscreen_native title", text(dialog, IdRes.pause_ad_title));
        release(dialog.findViewById(IdRes.pause_ad_title));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void theNotificationPopupLoadsGroup101ForItsKey() {
        // as PushSender's notification opens it
        Intent intent = new Intent(app, NotifyFBAdDialogNew.class).putExtra("key", "notify_native")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotifyFBAdDialogNew dialog = Robolectric.buildActivity(NotifyFBAdDialogNew.class, intent).setup().get();
        idle(100);
        assertEquals("notify_native title", text(dialog, IdRes.pause_ad_title));
        assertEquals("notify_native body", text(dialog, IdRes.pause_ad_desc));
        release(dialog.findViewById(IdRes.ad_layout));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void theBannerShowsItsAdAndAnAppInstallAdOpensThePopupThroughItsCover() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AdTopBannerStyleNoFlag banner = new AdTopBannerStyleNoFlag(host);
        host.setContentView(banner);
        // as MusicPushDialog.showAd binds it
        banner.bindAd(new NativeAd(app, "music_push_native"), 108, "music_push_native", null);
        assertEquals("music_push_native title", ((TextView) banner.findViewById(IdRes.ad_title)).getText().toString());
        assertEquals("music_push_native action", ((TextView) banner.findViewById(IdRes.ad_action)).getText().toString());

        // an app-install ad (it has a store rating) in dialog mode gets the cover that opens the popup
        NativeAd install = new NativeAd(app, "music_push_native") {
            @Override
            public Rating getAdStarRating() {
                return new Rating();
            }
        };
        banner.setIsShowDialog(true);
        banner.bindAd(install, 108, "music_push_native", null);
        idle(800);
        banner.getChildAt(banner.getChildCount() - 1).performClick();
        Intent popup = shadowOf(host).getNextStartedActivity();
        assertEquals(NotifyFBAdDialogNoPadding.class.getName(), popup.getComponent().getClassName());
        assertFalse(popup.getBooleanExtra("click", true));
        assertSame(install, NotifyFBAdDialogNoPadding.pendingAd);
    }

    @Test
    public void aScreenStoppedInTheBackgroundAsksForTheExitAd() {
        ActivityController<ExitAdActivity> controller = Robolectric.buildActivity(ExitAdActivity.class).setup();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);

        shadowOf(app).clearStartedServices();
        controller.pause().stop();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(StrategyService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.fw.acton.ad_strategy.app_exit", started.getStringExtra("extra_action"));
    }
}
