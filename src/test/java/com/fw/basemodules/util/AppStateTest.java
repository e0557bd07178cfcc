package com.fw.basemodules.util;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What ExitAdActivity asks before it shows the exit ad: is the app in front, does the ad service run. */
@RunWith(RobolectricTestRunner.class)
public class AppStateTest {

    public static final class AdService extends Service {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    private static ActivityManager.RunningAppProcessInfo process(String name, int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = name;
        info.importance = importance;
        return info;
    }

    @Test
    public void foregroundFollowsTheAppProcessImportance() {
        Application context = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        shadowOf(am).setProcesses(Collections.singletonList(
                process(context.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)));
        assertTrue(AppState.isForeground(context));

        shadowOf(am).setProcesses(Collections.singletonList(
                process(context.getPackageName(), ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)));
        assertFalse(AppState.isForeground(context));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void serviceRunningByClass() {
        Application context = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        assertFalse(AppState.isServiceRunning(AdService.class, context));

        ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
        service.service = new ComponentName(context, AdService.class);
        shadowOf(am).setServices(Collections.singletonList(service));
        assertTrue(AppState.isServiceRunning(AdService.class, context));
    }
}
