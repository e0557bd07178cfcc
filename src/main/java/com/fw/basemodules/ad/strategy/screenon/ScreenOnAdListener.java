/*
 * Bridges one request's pool callbacks to ScreenOnNotifyAction's static helpers. An ad that loads
 * or becomes ready is pushed through the stored strategy and callback, and then the owner's
 * pending task is cleared. A failure only clears it.
 */
package com.fw.basemodules.ad.strategy.screenon;

import com.fw.basemodules.ad.config.AdGroup;
import com.fw.basemodules.ad.pool.AdItem;
import com.fw.basemodules.ad.pool.AdListener2;
import com.fw.basemodules.ad.strategy.AdStrategy;
import com.fw.basemodules.push.PushCallback;

/**
 * Relays one screen-on ad request's pool callbacks to its owner. Every outcome except the group
 * config clears the owner's pending task.
 */
final class ScreenOnAdListener implements AdListener2 {
    final ScreenOnNotifyAction owner;
    private AdStrategy strategy;
    private PushCallback pushCallback;

    public ScreenOnAdListener(ScreenOnNotifyAction owner, AdStrategy strategy, PushCallback pushCallback) {
        this.owner = owner;
        this.strategy = strategy;
        this.pushCallback = pushCallback;
    }

    @Override
    public final void onGroupLoaded(AdGroup group) {

    }

    @Override
    public final void onAdLoaded(AdItem ad) {
        ScreenOnNotifyAction.startPushThread(owner, strategy, pushCallback, ad);
        ScreenOnNotifyAction.clearPendingTask(owner);
    }

    @Override
    public final void onAdFailed(AdItem ad) {
        ScreenOnNotifyAction.clearPendingTask(owner);
        // A failed load also zeroes the strategy's showCount, so the count starts from 0 again.
        strategy.showCount = 0;
    }

    @Override
    public final void onAdReady(AdItem ad) {
        // This is the same handling as onAdLoaded, so whichever of the two fires starts a push; if
        // both fire, two pushes start.
        ScreenOnNotifyAction.startPushThread(owner, strategy, pushCallback, ad);
        ScreenOnNotifyAction.clearPendingTask(owner);
    }
}
