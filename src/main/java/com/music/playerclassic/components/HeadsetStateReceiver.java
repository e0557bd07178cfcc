/*
 * Reacts to a headset being plugged in by posting a notification that opens the app. onReceive
 * returns early on null input, an empty action, the setting being off, any event other than a plug
 * with state 1, or a plug within one second of the stored last time. Otherwise it builds a
 * HeadsetNotifier and gives it a callback that builds and shows the notification. It then starts
 * that notifier's ad load with a 5 second timeout, using the same remove, add, load and post
 * sequence as WelcomeActivity.
 */
package com.music.playerclassic.components;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fw.basemodules.ad.pool.AdManager;
import com.music.playerclassic.R;
import com.music.playerclassic.a.HeadsetNotifier;
import com.music.playerclassic.activities.MainActivity;
import com.music.playerclassic.util.AppUtils;

public class HeadsetStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if(context== null || intent==null)return;
        String intentAction = intent.getAction();
        if (TextUtils.isEmpty(intentAction)) return;
        //Check If Headset notification is enabled..
        if (!AppUtils.isHeadsetNotifyEnabled(context) ) return;
        // State 1 means plugged in. An unplug (0) or a missing extra (default -1) falls through
        // and does nothing.
        if (
                intentAction.equalsIgnoreCase(Intent.ACTION_HEADSET_PLUG) &&
                        intent.getIntExtra("state", -1) == 1 ) {


            // Ignore plug events that come within a second of the last one.
            long diff = System.currentTimeMillis() - AppUtils.getLastHeadsetTime(context);
            // A stored time 400 ms ago gives a diff of 400, and the event is dropped. A stored
            // time 1500 ms ago lets it through.
            if(diff<1000)return;

            HeadsetNotifier headsetNotifier = new HeadsetNotifier(context);
            // The notification is built only when the notifier calls onProceed, not here.
            headsetNotifier.callback = new HeadsetNotifier.Callback() {
                @Override
                public void onProceed() {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                    builder.setAutoCancel(true);
                    builder.setSmallIcon(R.drawable.ic_notification);
                    builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notification_headset));
                    builder.setContentTitle(context.getString(R.string.headset_notification_title));
                    builder.setContentText(context.getString(R.string.headset_notification_msg));
                    Intent i = new Intent(context, MainActivity.class);
                    // NEW_TASK with CLEAR_TASK starts MainActivity in a fresh task. Request code 0
                    // with FLAG_UPDATE_CURRENT reuses one PendingIntent across these
                    // notifications.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    builder.setContentIntent(PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT));

                    Notification n = builder.build();
                    n.flags |= Notification.FLAG_SHOW_LIGHTS;

                    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (nm != null) {
                        // A fixed id, so a later plug replaces the earlier notification instead of
                        // stacking.
                        nm.notify(100001, n);
                    }
                }
            };
            headsetNotifier.adManager = AdManager.getInstance(headsetNotifier.context);
            headsetNotifier.adManager.removeListener(headsetNotifier.adPlacement, headsetNotifier.adListener);
            headsetNotifier.adManager.addListener(headsetNotifier.adPlacement, headsetNotifier.adListener);
            headsetNotifier.adManager.loadAds(headsetNotifier.adPlacement);
            headsetNotifier.handler.postDelayed(headsetNotifier.timeoutRunnable, 5000L);
        }
    }

}
