package com.fw.basemodules.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.fw.basemodules.BaseModuleManager;
import com.fw.basemodules.ErrorListener;
import com.fw.basemodules.event.SystemEvent;

import de.greenrobot.event.EventBus;

/**
 * Stays running to hear the system broadcasts that only a registered receiver gets: screen on
 * and off, power connected and disconnected, battery changed. Each one goes on the event bus as
 * a SystemEvent (the charging screen listens there) and to the module's status listener, which
 * passes it on to the ad strategies.
 */
public class LsService extends Service {
    private BroadcastReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new SystemBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    static final class SystemBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent != null ? intent.getAction() : null;
            if (action == null) {
                return;
            }
            EventBus.getDefault().post(new SystemEvent(new SystemEvent.Broadcast(action)));
            ErrorListener listener = BaseModuleManager.getInstance(context).getStatusListener();
            if (listener != null) {
                listener.onMessage(action);
            }
        }
    }
}
