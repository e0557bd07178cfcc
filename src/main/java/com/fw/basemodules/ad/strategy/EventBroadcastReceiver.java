package com.fw.basemodules.ad.strategy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the hourly strategy alarm that BaseModuleManager.init sets
 * ("com.fw.acton.ad_strategy.alarm") and hands its action to StrategyService.
 */
public class EventBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            new ExitAdStrategy(context).handle(intent.getAction());
        }
    }
}
