package com.fw.basemodules.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.facebook.ads.NativeAd;
import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.activity.NotifyFBAdDialogNew;
import com.fw.basemodules.util.DeviceInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows a loaded native ad as a notification: its title, body and icon. A tap opens the ad
 * popup (NotifyFBAdDialogNew) on the push's unit id.
 */
public final class PushSender {
    public static final int NOTIFICATION_ID = 0x7f0a1;
    static final String CHANNEL_ID = "base_module_push";

    /**
     * Builds and posts the notification; it loads the ad's icon, so it runs off the main thread.
     * A null ad sends nothing.
     */
    public static void send(Context context, PushCallback message, NativeAd ad) {
        if (ad == null) {
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(CHANNEL_ID) == null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, DeviceInfo.getAppName(context),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }

        Intent intent = new Intent(context, NotifyFBAdDialogNew.class);
        intent.putExtra("key", message.unitId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(BaseModuleManager.getInstance(context).getNotificationIcon());
        builder.setContentTitle(ad.getAdTitle());
        builder.setContentText(ad.getAdBody());
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        if (ad.getAdIcon() != null && ad.getAdIcon().getUrl() != null) {
            Bitmap icon = ImageLoader.getInstance().loadImageSync(ad.getAdIcon().getUrl());
            if (icon != null) {
                builder.setLargeIcon(icon);
            }
        }
        nm.notify(NOTIFICATION_ID, builder.build());
    }
}
