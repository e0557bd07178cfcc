/*
 * Runnable wrapper that calls SelfUpdater.checkUpdate with its context and discards the returned
 * UpdateInfo.
 */
package com.fw.basemodules.update;

import android.content.Context;

public final class UpdateCheckRunnable implements Runnable {
    final Context context;

    public UpdateCheckRunnable(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        SelfUpdater.checkUpdate(this.context);
    }
}
