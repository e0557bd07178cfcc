/*
 * Handles self-update. checkUpdate compares the installed version code with the configured
 * UpdateInfo, downloads a newer APK into app-private files, records its path in PrefsStore and
 * posts a notification whose intent opens the configured activity with SHOW_UPDATE_DIALOG set. The
 * constructor reads that extra into showDialog, which lets UpdateCheckTask skip its daily limit;
 * the task also stores its dialog back in the dialog field. When no newer version exists,
 * checkUpdate deletes any recorded APK and clears the path.
 */
package com.fw.basemodules.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.fw.basemodules.BaseModuleConfig;
import com.fw.basemodules.BaseModuleManager;
import com.app.resources.Strings;
import com.fw.basemodules.model.UpdateInfo;
import com.fw.basemodules.config.AppConfig;
import com.fw.basemodules.util.DeviceInfo;
import com.fw.basemodules.util.PrefsStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public final class SelfUpdater {
    Context context;
    UpdateDialog dialog;
    boolean showDialog;
    public UpdateCheckTask updateTask;

    /**
     * A null intent leaves showDialog false.
     */
    public SelfUpdater(Context context, Intent intent) {
        this.context = context;
        this.showDialog = intent != null ? intent.getBooleanExtra("SHOW_UPDATE_DIALOG", false) : false;
    }

    /**
     * Returns null when no download URL is configured or the app is already current. Otherwise it
     * returns info, even if the download failed or was skipped as already done. The download runs
     * synchronously on the calling thread.
     */
    public static UpdateInfo checkUpdate(Context context) {
        UpdateInfo info = AppConfig.getInstance(context).getUpgradeInfo();
        if (info == null || info.downloadUrl == null || info.downloadUrl.length() == 0)
            return null;

        PrefsStore prefs = PrefsStore.getInstance(context);
        String apkPath = prefs.getApkPath();

        boolean needDownload = DeviceInfo.getVersionCode(context) < info.latestInterVersion;

        if (needDownload) {
            // The file name is the text after the last '/' with the version as prefix, e.g.
            // version 42 and a URL ending in /app.apk give 42__app.apk, so each version gets its
            // own file.
            String apkName = info.downloadUrl.substring(info.downloadUrl.lastIndexOf('/') + 1, info.downloadUrl.length());
            String apkFileName = info.latestInterVersion + "__" + apkName;
            File apkFile = new File(context.getFilesDir(), apkFileName);

            // The path is cleared before downloading and set only after success. An interrupted or
            // failed download therefore leaves an empty path, and the next check downloads again.
            if (!apkFile.exists() || apkPath.length() == 0) {
                File dir = context.getFilesDir();
                if (!dir.exists())
                    dir.mkdir();
                prefs.setApkPath("");

                boolean downloadResult = downloadFile(context, info.downloadUrl, apkFileName);
                if (downloadResult) {
                    // show notification
                    prefs.setApkPath(apkFile.getAbsolutePath());
                    try {
                        NotificationManager nm = (NotificationManager) context
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                        // Cancelling and then posting under the same id keeps at most one update
                        // notification.
                        nm.cancel(-898989);

                        BaseModuleConfig config = BaseModuleManager.getInstance(context).config;

                        String title = context.getString(Strings.notification_self_update_summary,
                                DeviceInfo.getAppName(context));
                        String desc = context.getString(Strings.notification_self_update_descr);
                        NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(context);
                        nBuilder.setContentText(desc);
                        nBuilder.setContentTitle(title);
                        nBuilder.setSmallIcon(config.getIconResId());
                        nBuilder.setAutoCancel(true);
                        nBuilder.setPriority(Integer.MAX_VALUE);

                        TaskStackBuilder stackBuilder = TaskStackBuilder
                                .create(context);
                        if (stackBuilder != null) {
                            Intent resultIntent = new Intent(context,
                                    config.getActivityClass());
                            // This is the same extra key the SelfUpdater constructor reads into
                            // showDialog.
                            resultIntent.putExtra("SHOW_UPDATE_DIALOG", true);

                            // CLEAR_TASK together with NEW_TASK clears any existing task before
                            // the activity starts.
                            resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            PendingIntent resultPendingIntent = PendingIntent
                                    .getActivity(context, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE);

                            nBuilder.setContentIntent(resultPendingIntent);

                            nm.notify(-898989, nBuilder.build());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // The app is current, so a previously downloaded APK is removed and the stored path
            // reset.
            if (apkPath != null && apkPath.length() != 0) {
                try {
                    new File(apkPath).delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            prefs.setApkPath("");
            return null;
        }

        return info;
    }

    /**
     * Streams the response body into an app-private file in 1024-byte chunks; MODE_PRIVATE
     * overwrites a file of the same name. Returns true only if the copy finished without an
     * exception. The file, stream and connection are closed in finally whatever the outcome.
     */
    private static boolean downloadFile(Context context, String urlString, String fileName) {
        boolean rst = false;
        FileOutputStream fOutputFile = null;
        HttpURLConnection conn = null;
        InputStream is = null;

        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.connect();

            fOutputFile = context
                    .openFileOutput(fileName, Context.MODE_PRIVATE);
            is = conn.getInputStream();
            int length = 0;
            byte[] buffer = new byte[1024];
            while ((length = is.read(buffer)) > 0) {
                fOutputFile.write(buffer, 0, length);
            }

            rst = true;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fOutputFile != null) {
                try {
                    fOutputFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return rst;
    }
}
