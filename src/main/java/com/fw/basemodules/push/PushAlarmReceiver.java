package com.fw.basemodules.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fw.basemodules.service.BaseSyncService;

/**
 * The alarm that keeps the module's data current: twice a day it starts BaseSyncService, which
 * fetches the config (with the pushes and the upgrade info that it offers).
 */
public class PushAlarmReceiver extends BroadcastReceiver {
    static final String ACTION_ALARM = "com.fw.basemodules.push.alarm";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && ACTION_ALARM.equals(intent.getAction())) {
            context.startService(new Intent(context, BaseSyncService.class));
        }
    }

    /**
     * Sets the repeating alarm; the same PendingIntent each time, so a new call replaces the
     * earlier alarm.
     */
    public static void scheduleAlarm(Context context) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, PushAlarmReceiver.class);
        intent.setAction(ACTION_ALARM);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        am.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HALF_DAY,
                AlarmManager.INTERVAL_HALF_DAY, pendingIntent);
    }
}
