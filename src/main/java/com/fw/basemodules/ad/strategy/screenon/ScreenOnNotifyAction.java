package com.fw.basemodules.ad.strategy.screenon;

import android.content.Context;
import android.os.PowerManager;

import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdManager;
import com.fw.basemodules.ad.strategy.AdEvent;
import com.fw.basemodules.ad.strategy.AdStrategy;
import com.fw.basemodules.ad.strategy.AdStrategyTask;
import com.fw.basemodules.ad.strategy.StrategyStep;
import com.fw.basemodules.push.PushCallback;

import java.util.List;

public final class ScreenOnNotifyAction extends AdStrategyTask {

    AdManager adManager;
    ScreenOnAdListener pendingTask;

    static void startActionThread(ScreenOnNotifyAction action) {
        new ScreenOnActionThread(action).start();
    }

    // Sends the push for the loaded ad on a background thread.
    static void startPushThread(ScreenOnNotifyAction action, AdStrategy strategy, PushCallback callback,
            AdItem adItem) {
        new NotifyPushThread(action, strategy, adItem, callback).start();
    }

    // The request is over: its listener leaves the pool, so it hears of no later ad.
    static void clearPendingTask(ScreenOnNotifyAction action) {
        if (action.adManager != null && action.pendingTask != null) {
            action.adManager.removeListener(101, action.pendingTask);
        }
        action.pendingTask = null;
    }

    @Override
    public final void execute(AdStrategy strategy, AdEvent event) {
        PowerManager pm = (PowerManager) strategy.context.getSystemService(Context.POWER_SERVICE);
        if (pm.isScreenOn()) {
            List<StrategyStep> steps = strategy.getSteps();
            if (steps != null && steps.size() > 0) {
                for (StrategyStep step : steps) {
                    if (step != null && step.type == 1) {
                        PushCallback callback = new PushCallback();
                        callback.mode = 0;
                        callback.action = 3;
                        callback.unitId = step.action;
                        callback.maxCount = strategy.getMaxCount();
                        pendingTask = new ScreenOnAdListener(this, strategy, callback);
                        adManager = AdManager.getInstance(strategy.context);
                        adManager.addListener(101, pendingTask);
                        adManager.requestAd();
                        return;
                    }
                }
                strategy.showCount = 0;
            } else {
                strategy.showCount = 0;
            }
        } else {
            strategy.showCount = 0;
        }
    }

}
