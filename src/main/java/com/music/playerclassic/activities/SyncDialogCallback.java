/*
 * Handles a permission result for MainActivity: granting enables sync through BaseModuleManager
 * and then opens the initial fragment, while denying finishes the activity.
 */
package com.music.playerclassic.activities;

import com.fw.basemodules.BaseModuleManager;
import com.music.playerclassic.permission.PermissionCallback;

final class SyncDialogCallback implements PermissionCallback {
    final MainActivity activity;

    SyncDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        BaseModuleManager.getInstance(activity).setSyncEnabled(true);
        activity.navigateToInitialFragment();
    }

    @Override
    public final void onDenied() {
        activity.finish();
    }
}
