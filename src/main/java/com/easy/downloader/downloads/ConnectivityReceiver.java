package com.easy.downloader.downloads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by a running download for android.net.conn.CONNECTIVITY_CHANGE; each change of the
 * network goes to onComplete.
 */
public abstract class ConnectivityReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            onComplete();
        }
    }

    /** The network has changed (it came up, went down or switched). */
    public abstract void onComplete();

    /**
     * Whether a download's receiver can be unregistered from this context: any context that
     * exists may hold one. Unregistering one that is not registered throws, which callers ignore.
     */
    static boolean isRegistered(Context context) {
        return context != null;
    }
}
