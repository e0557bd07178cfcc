package com.music.playerclassic.activities;

import com.music.playerclassic.components.SyncService;
import com.music.playerclassic.dialogs.SyncConfirmListener;

final class SyncDialogCallback implements SyncConfirmListener {
    final MainActivity activity;

    SyncDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSyncConfirmed() {
        SyncService.a(activity, true);
        activity.navigateToInitialFragment();
    }

    @Override
    public final void onSyncDismissed() {
        activity.finish();
    }
}
