package com.fw.basemodules.binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Service connection that hands the connected binder over through a single-slot queue.
 */
final class BinderWaiter implements ServiceConnection {
    BinderWaiter() {
    }

    /**
     * Capacity one: a second put blocks until the binder already waiting is taken.
     */
    final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);
    boolean connected = false;

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // Runs on the thread delivering the callback and blocks there while the slot is still
            // full.
            binderQueue.put(service);
        } catch (InterruptedException ignored) {
            // Interrupted while waiting; the binder is not handed over.
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
