package com.fw.basemodules.ad.strategy;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.fw.backend.ConfigServer;
import com.fw.basemodules.BaseModuleConfig;
import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.activity.NotifyFBAdDialogNew;
import com.fw.basemodules.ad.pool.AdManager;
import com.fw.basemodules.ad.strategy.screenon.AppExitStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOffPowerStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOffRemoteStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOnInstantStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOnStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOnStrategy2;
import com.fw.basemodules.event.SystemEvent;
import com.fw.basemodules.messages.Payload;
import com.fw.basemodules.messages.ReportMessage;
import com.fw.basemodules.service.FbInterstitialAdService;
import com.fw.basemodules.service.LsService;
import com.fw.basemodules.strategy.ScreenOffEvent;
import com.fw.basemodules.strategy.ShowPowerAdEvent;
import com.fw.basemodules.strategy.StrategyHolder;
import com.fw.basemodules.util.PrefsStore;
import com.fw.basemodules.util.ThemeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.net.cache.CacheStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad strategies as BaseModuleManager.init sets them up, with their remote configs from the
 * stand-in backend: each from its trigger through StrategyManager's filters to its action.
 */
@RunWith(RobolectricTestRunner.class)
public class StrategyTest {
    private static final String APP_EXIT = "com.fw.acton.ad_strategy.app_exit";

    /** Records what the strategies and LsService post on the event bus. */
    public static final class BusRecorder {
        final List<Object> events = Collections.synchronizedList(new ArrayList<Object>());

        public void onEvent(SystemEvent event) { events.add(event); }
        public void onEvent(StrategyHolder event) { events.add(event); }
        public void onEvent(ScreenOffEvent event) { events.add(event); }
        public void onEvent(ShowPowerAdEvent event) { events.add(event); }

        <T> List<T> of(Class<T> type) {
            List<T> found = new ArrayList<T>();
            synchronized (events) {
                for (Object e : events) {
                    if (type.isInstance(e)) found.add(type.cast(e));
                }
            }
            return found;
        }
    }

    private Application app;
    private ConfigServer server;
    private StrategyManager strategies;
    private BusRecorder bus;
    private ServiceController<LsService> lsService;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        BaseModuleManager.instance = null;
        StrategyManager.instance = null;
        PrefsStore.getInstance(app).preferences.edit().clear().commit();
        server = ConfigServer.startDefault().useAsBackend();
        // Forget the configs that an earlier test left in the request cache: the backend's count.
        for (String module : new String[]{"1", "3", "4", "6", "7"}) {
            CacheStore.put(null, 0, null, "config/placement", module);
        }
        CacheStore.put(null, 0, null, "config/adconfig", "2");
        BaseModuleManager.getInstance(app).init(new BaseModuleConfig().setAppId("music_1"));
        strategies = StrategyManager.getInstance(app);
        shadowOf(app).clearStartedServices();
        bus = new BusRecorder();
        EventBus.getDefault().register(bus);
        lsService = Robolectric.buildService(LsService.class).create();
    }

    @After
    public void tearDown() {
        // The pool outlives the test: the push's ad (placement 101) is not left for other tests.
        AdManager.getInstance(app).releaseItems(101);
        lsService.destroy();
        EventBus.getDefault().unregister(bus);
        server.stop();
        System.clearProperty("me.net.baseUrl");
    }

    /** A system broadcast, as LsService's receiver hears it. */
    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the StrategyService intents started so far, as the system would, then their tasks. */
    private List<String> runStrategyService() {
        List<String> actions = new ArrayList<String>();
        StrategyService service = Robolectric.buildService(StrategyService.class).create().get();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            assertEquals(StrategyService.class.getName(), intent.getComponent().getClassName());
            actions.add(intent.getStringExtra("extra_action"));
            service.onHandleIntent(intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return actions;
    }

    @Test
    public void theAlarmTheScreenAndPowerBroadcastsAndTheExitReachTheStrategyService() {
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if ("com.fw.acton.ad_strategy.alarm".equals(intent.getAction())) {
                new EventBroadcastReceiver().onReceive(app, intent);
            }
        }
        broadcast(Intent.ACTION_SCREEN_ON);
        broadcast(Intent.ACTION_SCREEN_OFF);
        broadcast(Intent.ACTION_POWER_CONNECTED);
        // Battery changes go to the event bus (the charging screen) only.
        broadcast(Intent.ACTION_BATTERY_CHANGED);
        new ExitAdStrategy(app).show(APP_EXIT);

        List<String> started = new ArrayList<String>();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            assertEquals(StrategyService.class.getName(), intent.getComponent().getClassName());
            started.add(intent.getStringExtra("extra_action"));
        }
        assertEquals(java.util.Arrays.asList("com.fw.acton.ad_strategy.alarm", Intent.ACTION_SCREEN_ON,
                Intent.ACTION_SCREEN_OFF, Intent.ACTION_POWER_CONNECTED, APP_EXIT), started);
        List<SystemEvent> systemEvents = bus.of(SystemEvent.class);
        assertEquals(4, systemEvents.size());
        assertEquals(Intent.ACTION_BATTERY_CHANGED, systemEvents.get(3).broadcast.action);
    }

    @Test
    public void aScreenOnRunsTheScreenOnStrategies() throws Exception {
        broadcast(Intent.ACTION_SCREEN_ON);
        runStrategyService();

        // ScreenOnInstantStrategy: the pool loads placement 101 with the config's unit, and the
        // push thread posts the ad as a notification that opens the ad popup.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(nm).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification push = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("notify_native title", push.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent open = shadowOf(push.contentIntent).getSavedIntent();
        assertEquals(NotifyFBAdDialogNew.class.getName(), open.getComponent().getClassName());
        assertEquals("notify_native", open.getStringExtra("key"));
        AdStrategy instant = strategies.findStrategy(ScreenOnInstantStrategy.class);
        end = System.currentTimeMillis() + 2000;
        while (strategies.getCount(instant) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(1, strategies.getCount(instant));

        // ScreenOnStrategy and ScreenOnDelayedStrategy (enabled now): their settings are reset,
        // once a day.
        assertTrue(PrefsStore.getLong(app, "FORCE_ENABLE_LAST_TIME_MEMORY") > 0);
        assertTrue(PrefsStore.getLong(app, "FORCE_ENABLE_LAST_TIME_PROCESS") > 0);

        // ScreenOnStrategy2: the strategy goes on the event bus.
        List<StrategyHolder> holders = bus.of(StrategyHolder.class);
        assertEquals(1, holders.size());
        assertSame(strategies.findStrategy(ScreenOnStrategy2.class), holders.get(0).strategy);

        // Within the display interval, a second screen-on shows no second push.
        broadcast(Intent.ACTION_SCREEN_ON);
        runStrategyService();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void screenOffAndPowerRunTheirStrategiesAndHoldTheNextScreenOnStrategy2() {
        broadcast(Intent.ACTION_SCREEN_OFF);
        runStrategyService();
        List<ScreenOffEvent> screenOff = bus.of(ScreenOffEvent.class);
        assertEquals(1, screenOff.size());
        assertSame(strategies.findStrategy(ScreenOffRemoteStrategy.class), screenOff.get(0).strategy);
        assertEquals(1, strategies.getCount(screenOff.get(0).strategy));

        // Power connected: the power strategy, which also holds the charging screen off for the
        // config's expireHours (24).
        broadcast(Intent.ACTION_POWER_CONNECTED);
        runStrategyService();
        List<ShowPowerAdEvent> power = bus.of(ShowPowerAdEvent.class);
        assertEquals(1, power.size());
        assertSame(strategies.findStrategy(ScreenOffPowerStrategy.class), power.get(0).strategy);
        assertFalse(ThemeUtils.isChargingScreenEnabled(app));

        // The screen off with the keyguard locked matches both; the power one wins, and its
        // display interval holds it.
        KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(km).setKeyguardLocked(true);
        broadcast(Intent.ACTION_SCREEN_OFF);
        runStrategyService();
        assertEquals(1, bus.of(ScreenOffEvent.class).size());
        assertEquals(1, bus.of(ShowPowerAdEvent.class).size());

        // The last task ran on a power event, not a screen-on: ScreenOnStrategy2 holds back.
        broadcast(Intent.ACTION_SCREEN_ON);
        runStrategyService();
        assertEquals(0, bus.of(StrategyHolder.class).size());
    }

    @Test
    public void theAppExitShowsTheExitAdThroughTheAdService() throws Exception {
        new ExitAdStrategy(app).show(APP_EXIT);
        runStrategyService();

        Intent adService = shadowOf(app).getNextStartedService();
        assertEquals(FbInterstitialAdService.class.getName(), adService.getComponent().getClassName());
        FbInterstitialAdService service = Robolectric.buildService(FbInterstitialAdService.class, adService).create().get();
        Method handle = FbInterstitialAdService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, adService);

        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyFBAdDialogNew.class.getName(), popup.getComponent().getClassName());
        assertEquals("exit_interstitial_native", popup.getStringExtra("key"));
        AdStrategy exit = strategies.findStrategy(AppExitStrategy.class);
        assertEquals(1, strategies.getCount(exit));
        assertEquals(0, exit.showCount);

        // A second exit within the display interval shows nothing.
        new ExitAdStrategy(app).show(APP_EXIT);
        runStrategyService();
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** A screen-on strategy config; the cache is where PlacementFetcher keeps the backend's. */
    private AdStrategy screenOnWith(ReportMessage config) {
        CacheStore.put(null, 0, config, "config/placement", "4");
        return strategies.findStrategy(ScreenOnStrategy.class);
    }

    private static ReportMessage config(boolean active, long startTime, int startHour, int endHour, String... apps) {
        Payload payload = new Payload();
        for (String app : apps) payload.addApp(app);
        return new ReportMessage().setEnabled(active).setTimestamp(startTime).setType(3600)
                .setCount(startHour).setCode(endHour)
                .setStat(new Payload().setDailyLimit(2).setMaxCount(1).setAction(""))
                .setPayload(payload);
    }

    private boolean triggersOnScreenOn(AdStrategy strategy) {
        return strategies.getTriggeredStrategies(new AdEvent(Intent.ACTION_SCREEN_ON)).contains(strategy);
    }

    @Test
    public void theFiltersHoldAStrategyBack() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        AdStrategy s = screenOnWith(config(true, 0, 0, 0));
        assertTrue(triggersOnScreenOn(s));
        assertFalse("event", strategies.getTriggeredStrategies(new AdEvent(Intent.ACTION_SCREEN_OFF)).contains(s));

        screenOnWith(config(false, 0, 0, 0));
        assertFalse("remote config off", triggersOnScreenOn(s));

        screenOnWith(config(true, 3600, 0, 0));
        assertFalse("an hour after install", triggersOnScreenOn(s));

        screenOnWith(config(true, 0, (hour + 1) % 24, (hour + 2) % 24));
        assertFalse("hour window", triggersOnScreenOn(s));
        screenOnWith(config(true, 0, hour, (hour + 1) % 24));
        assertTrue(triggersOnScreenOn(s));

        strategies.saveCount(s, 2);
        assertFalse("daily limit", triggersOnScreenOn(s));
        strategies.saveCount(s, 1);
        assertTrue(triggersOnScreenOn(s));

        s.recordDisplay();
        assertFalse("display interval", triggersOnScreenOn(s));
        app.getSharedPreferences("ADSTRATEGY", Context.MODE_PRIVATE).edit()
                .putLong(StrategyManager.lastDisplayKey(s), System.currentTimeMillis() - 3600001L).commit();
        strategies.saveCount(s, 0);
        assertTrue(triggersOnScreenOn(s));

        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.player";
        screenOnWith(config(true, 0, 0, 0, "com.other.player", app.getPackageName()));
        assertTrue(triggersOnScreenOn(s));
        shadowOf(app.getPackageManager()).installPackage(other);
        assertFalse("higher-priority app", triggersOnScreenOn(s));
    }
}
