package com.music.playerclassic.permission;

/**
 * The outcome of one runtime permission request made through PermissionHelper.
 */
public interface PermissionCallback {
    /** Every requested permission was granted. */
    void onGranted();

    /** At least one requested permission was refused, or the request was cancelled. */
    void onDenied();
}
