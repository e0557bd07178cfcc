package com.fw.basemodules;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.fw.basemodules.ad.strategy.EventBroadcastReceiver;
import com.fw.basemodules.ad.strategy.StrategyEventListener;
import com.fw.basemodules.ad.strategy.StrategyManager;
import com.fw.basemodules.ad.strategy.StrategyService;
import com.fw.basemodules.ad.strategy.screenon.AppExitStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOffPowerStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOffRemoteStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOnDelayedStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOnInstantStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOnStrategy;
import com.fw.basemodules.ad.strategy.screenon.ScreenOnStrategy2;
import com.fw.basemodules.push.PushAlarmReceiver;
import com.fw.basemodules.service.BaseSyncService;
import com.fw.basemodules.service.LsService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** BaseModuleManager.init as the Application calls it: its services, alarms and strategies. */
@RunWith(RobolectricTestRunner.class)
public class BaseModuleManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BaseModuleManager.instance = null;
        StrategyManager.instance = null;
    }

    /** The alarm whose PendingIntent goes to the receiver. */
    private ScheduledAlarm alarmTo(Class<?> receiver) {
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null && receiver.getName().equals(intent.getComponent().getClassName())) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void initStartsTheSyncAndScreenServicesAndSetsTheAlarms() {
        long before = System.currentTimeMillis();
        ShadowApplication shadowApp = shadowOf(app);
        // The app's start may have started services already; this run is watched from a clean slate.
        shadowApp.clearStartedServices();
        BaseModuleManager.getInstance(app).init(new BaseModuleConfig().setAppId("music_1"));

        assertEquals(BaseSyncService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals(LsService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        // The strategy alarm: first after 15 minutes, then hourly; it starts StrategyService.
        ScheduledAlarm strategyAlarm = alarmTo(EventBroadcastReceiver.class);
        assertNotNull(strategyAlarm);
        assertEquals(3600000L, strategyAlarm.interval);
        assertTrue(strategyAlarm.triggerAtTime >= before + 900000L);
        Intent alarmIntent = shadowOf(strategyAlarm.operation).getSavedIntent();
        new EventBroadcastReceiver().onReceive(app, alarmIntent);
        Intent strategyIntent = shadowApp.getNextStartedService();
        assertEquals(StrategyService.class.getName(), strategyIntent.getComponent().getClassName());
        assertEquals("com.fw.acton.ad_strategy.alarm", strategyIntent.getStringExtra("extra_action"));

        // The push alarm starts the sync again.
        ScheduledAlarm pushAlarm = alarmTo(PushAlarmReceiver.class);
        assertNotNull(pushAlarm);
        new PushAlarmReceiver().onReceive(app, shadowOf(pushAlarm.operation).getSavedIntent());
        assertEquals(BaseSyncService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

        // The strategies are registered, and broadcasts reach them through the status listener.
        StrategyManager strategies = StrategyManager.getInstance(app);
        for (Class<?> type : new Class<?>[]{AppExitStrategy.class, ScreenOnInstantStrategy.class, ScreenOnStrategy.class,
                ScreenOffRemoteStrategy.class, ScreenOffPowerStrategy.class, ScreenOnDelayedStrategy.class, ScreenOnStrategy2.class}) {
            assertNotNull(type.getSimpleName(), strategies.findStrategy(type));
        }
        assertTrue(BaseModuleManager.getInstance(app).getStatusListener() instanceof StrategyEventListener);
        assertTrue(StrategyManager.getInstallTime(app) >= before);
    }
}
