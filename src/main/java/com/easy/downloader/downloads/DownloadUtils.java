package com.easy.downloader.downloads;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.easy.downloader.util.FileHelper;
import com.easy.downloader.util.StorageUtils;
import com.music.playerclassic.R;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * File names and the status notification of the download engine.
 */
public final class DownloadUtils {

    private static final String CHANNEL_ID = "downloads";
    private static final String NOTIFICATION_TAG = "download";

    private DownloadUtils() {
    }

    /**
     * Shows the state a download has reached (paused, finished, failed) in a notification with
     * the download's title, replacing the one shown before for it. A tap opens the component
     * stored in the row's notificationpackage and notificationaction.
     */
    static void notifyStatus(Context context, int status, long downloadId) {
        String title = null;
        String fileName = null;
        String errorMsg = null;
        String notifyPackage = null;
        String notifyClass = null;
        Cursor cursor = context.getContentResolver().query(
                ContentUris.withAppendedId(DownloadContract.CONTENT_URI, downloadId),
                new String[] { "title", "_data", "errorMsg", "notificationpackage", "notificationaction" },
                null, null, null);
        if (cursor != null) {
            try {
                if (!cursor.moveToFirst()) {
                    return;
                }
                title = cursor.getString(0);
                fileName = cursor.getString(1);
                errorMsg = cursor.getString(2);
                notifyPackage = cursor.getString(3);
                notifyClass = cursor.getString(4);
            } finally {
                cursor.close();
            }
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }

        int icon;
        if (DownloadContract.isStatusSuccess(status)) {
            icon = android.R.drawable.stat_sys_download_done;
        } else if (DownloadContract.isStatusError(status)) {
            icon = android.R.drawable.stat_notify_error;
        } else {
            icon = android.R.drawable.stat_sys_download;
        }
        String name = fileName == null ? null : new File(fileName).getName();
        // a finished download shows its file, the others what stopped them
        String text = DownloadContract.isStatusSuccess(status) || TextUtils.isEmpty(errorMsg) ? name : errorMsg;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(TextUtils.isEmpty(title) ? name : title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (!TextUtils.isEmpty(notifyPackage) && !TextUtils.isEmpty(notifyClass)) {
            Intent intent = new Intent().setClassName(notifyPackage, notifyClass)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT
                    | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
            builder.setContentIntent(PendingIntent.getActivity(context, (int) downloadId, intent, flags));
        }
        manager.notify(NOTIFICATION_TAG, (int) downloadId, builder.build());
    }

    /**
     * A download may only write into the app's own download folder or onto the external storage.
     */
    static boolean isFilenameValid(String filename, File downloadsDataDir) {
        if (filename == null) {
            return false;
        }
        try {
            String path = new File(filename).getCanonicalPath();
            return path.startsWith(downloadsDataDir.getCanonicalPath() + File.separator)
                    || path.startsWith(Environment.getExternalStorageDirectory().getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Chooses the file a fresh download is written to: the path of the hint (a file: URI), or the
     * last segment of the URL in the download directory. An audio or video type from the server
     * decides the extension (an m4a stream asked for as "song.mp3" is stored as "song.m4a"); a name
     * already taken gets a number ("song-1.mp3"). Throws 198 when the volume has no room for
     * contentLength bytes.
     */
    static String generateSaveFile(String uri, String hint, String mimeType, int destination,
            long contentLength, StorageManager2 storage) throws DownloadException {
        String path = null;
        if (!TextUtils.isEmpty(hint)) {
            Uri hintUri = Uri.parse(hint);
            if ("file".equals(hintUri.getScheme()) && !TextUtils.isEmpty(hintUri.getPath())) {
                path = hintUri.getPath();
            }
        }
        if (path == null) {
            String segment = uri == null ? null : Uri.parse(uri).getLastPathSegment();
            path = new File(StorageUtils.getDownloadDirectory(),
                    TextUtils.isEmpty(segment) ? "downloadfile" : segment).getPath();
        }
        File file = new File(path);
        String dir = file.getParent();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = chooseExtension(dot > 0 ? name.substring(dot) : "", mimeType);

        FileHelper.ensureDirectory(new File(dir));
        String target = dir + File.separator + FileHelper.uniqueFileName(dir, base, extension) + extension;
        storage.verifySpace(destination, target, contentLength);
        return target;
    }

    private static String chooseExtension(String extension, String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return extension;
        }
        String type = mimeType.toLowerCase(Locale.ENGLISH);
        if (!type.startsWith("audio/") && !type.startsWith("video/")) {
            return extension;
        }
        MimeTypeMap map = MimeTypeMap.getSingleton();
        String typeOfExtension = extension.length() > 1
                ? map.getMimeTypeFromExtension(extension.substring(1).toLowerCase(Locale.ENGLISH)) : null;
        if (type.equals(typeOfExtension)) {
            return extension;
        }
        String extensionOfType = map.getExtensionFromMimeType(type);
        return TextUtils.isEmpty(extensionOfType) ? extension : "." + extensionOfType;
    }
}
