/*
 * Passes the IBinder from a service binding to another thread through a one-slot blocking queue:
 * onServiceConnected puts the binder in, and a waiting thread can take it. A disconnect leaves the
 * queue as it is.
 */
package com.music.playerclassic.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

final class BinderQueueConnection implements ServiceConnection {

    final LinkedBlockingQueue<IBinder> binderQueue;
    boolean connected;

    private BinderQueueConnection() {
        this.connected = false;
        // With capacity 1, a second connect blocks put() until the first binder has been taken.
        this.binderQueue = new LinkedBlockingQueue<>(1);
    }

    BinderQueueConnection(byte b) {
        this();
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            this.binderQueue.put(service);
        } catch (InterruptedException e) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
