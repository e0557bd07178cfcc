package com.fw.basemodules.ad.strategy.screenon;

import android.os.Handler;
import android.os.Looper;

/**
 * Gives an action's ad request a time limit: when the pool has not answered within it, the
 * request ends on the main thread as a failed load ends it.
 */
final class ScreenOnActionThread extends Thread {
    static final long TIMEOUT_MS = 30000L;

    final ScreenOnNotifyAction action;

    ScreenOnActionThread(ScreenOnNotifyAction action) {
        super();
        this.action = action;
    }

    @Override
    public final void run() {
        try {
            sleep(TIMEOUT_MS);
        } catch (InterruptedException e) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (action.pendingTask != null) {
                    action.pendingTask.onAdFailed(null);
                }
            }
        });
    }
}
