package com.music.playerclassic.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

/**
 * Checks and requests runtime permissions. Each request gets its own request code, under which
 * its callback waits until the activity hands the result to handleResult.
 * init must be called once, with any Context, before isGranted is used.
 */
public final class PermissionHelper {
    private static Context appContext;
    private static final SparseArray<PermissionCallback> pending = new SparseArray<>();
    // Request codes must fit in the lower 16 bits for FragmentActivity.
    private static int nextRequestCode = 1;

    private PermissionHelper() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(appContext, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static synchronized void requestPermissions(Activity activity, String[] permissions,
                                                       PermissionCallback callback) {
        int requestCode = nextRequestCode;
        nextRequestCode = nextRequestCode % 0xffff + 1;
        pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Tells the callback of the request with this code its outcome; a code that no pending
     * request holds is ignored. An empty result means the request was cancelled.
     */
    public static void handleResult(int requestCode, int[] grantResults) {
        PermissionCallback callback;
        synchronized (PermissionHelper.class) {
            callback = pending.get(requestCode);
            pending.remove(requestCode);
        }
        if (callback == null) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }
}
