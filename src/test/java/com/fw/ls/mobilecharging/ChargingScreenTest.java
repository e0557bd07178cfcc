package com.fw.ls.mobilecharging;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.TextView;

import com.fw.basemodules.service.LsService;
import com.fw.ls.mobilecharging.activity.MobileChargingActivity;
import com.fw.ls.mobilecharging.battery.ChargingHelper;
import com.fw.ls.mobilecharging.view.MobileChargingView;
import com.music.playerclassic.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The charging screen, brought up the way the app brings it up: LsService's broadcasts on the bus. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChargingScreenTest.Wallpaper.class)
public class ChargingScreenTest {
    /**
     * The wallpaper, a plain colour. Robolectric's own WallpaperManager shadow names a class that
     * its SDK 35 runtime lacks (android.app.wallpaper.WallpaperDescription), so it can't load.
     */
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        @Implementation
        protected static WallpaperManager getInstance(Context context) {
            return Shadow.newInstanceOf(WallpaperManager.class);
        }

        @Implementation
        protected Drawable getDrawable() {
            return new ColorDrawable(0xFF336699);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void helperOnThisApp() {
        // the helper is a process-wide singleton: tie it to this test's application
        if (ChargingHelper.instance != null) {
            EventBus.getDefault().unregister(ChargingHelper.instance);
            ChargingHelper.instance = null;
        }
        ChargingHelper.init(app);
        Robolectric.buildService(LsService.class).create();
    }

    /** The battery broadcast the system keeps (sticky) and sends to the registered receivers. */
    private void battery(int level, int status, int plugged) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra(BatteryManager.EXTRA_LEVEL, level);
        intent.putExtra(BatteryManager.EXTRA_SCALE, 100);
        intent.putExtra(BatteryManager.EXTRA_STATUS, status);
        intent.putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
        app.sendStickyBroadcast(intent);
        idle();
    }

    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void powerConnectedWithScreenOffShowsLevelAndUnpluggingEndsCharging() {
        PowerManager pm = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        battery(45, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        shadowOf(pm).setIsInteractive(false);
        send(Intent.ACTION_SCREEN_OFF);
        // not charging: the screen going off brings nothing up
        assertNull(shadowOf(app).getNextStartedActivity());

        battery(45, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        send(Intent.ACTION_POWER_CONNECTED);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MobileChargingActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<MobileChargingActivity> controller =
                Robolectric.buildActivity(MobileChargingActivity.class, started).setup();
        MobileChargingActivity activity = controller.get();
        MobileChargingView view = (MobileChargingView) activity.findViewById(R.id.mobile_charging_view);
        assertEquals("45%", ((TextView) activity.findViewById(R.id.battery_level)).getText().toString());
        assertEquals(app.getString(R.string.speed),
                ((TextView) activity.findViewById(R.id.charge_phase)).getText().toString());
        // the screen was off: the battery animation was started on resume
        assertNotNull(view.chargeAnimator);
        assertFalse(view.chargeState.unplugged);

        battery(46, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        send(Intent.ACTION_POWER_DISCONNECTED);
        // the charging ends (the screen stays, asking for the charger)
        assertTrue(view.chargeState.unplugged);
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.disconnectCharge),
                ((TextView) activity.findViewById(R.id.charge_phase)).getText().toString());
        assertEquals("46%", ((TextView) activity.findViewById(R.id.battery_level)).getText().toString());

        // plugged in again, the screen goes on charging
        battery(47, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        send(Intent.ACTION_POWER_CONNECTED);
        assertFalse(view.chargeState.unplugged);
        assertEquals(app.getString(R.string.speed),
                ((TextView) activity.findViewById(R.id.charge_phase)).getText().toString());
    }
}
