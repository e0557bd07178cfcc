package com.fw.basemodules.ad.loader;

import com.fw.basemodules.ad.stats.AdClickTracker;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread, not the main thread. It reports failure, tracks -100 and frees
 * the owner for another load.
 */
final class FacebookTimeoutTask extends TimerTask {
    final FacebookNativeAd owner;

    FacebookTimeoutTask(FacebookNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The timer has no other task, so its thread ends with this one.
        owner.timeoutTimer.cancel();
        owner.notifyFailed();
        AdClickTracker.track(owner.context, owner.adCount, 0, 0, -100, null, owner.getAdType(), owner.getGroupType(), owner.placementId, owner.getPriority());
        owner.adsManager = null;
    }
}
