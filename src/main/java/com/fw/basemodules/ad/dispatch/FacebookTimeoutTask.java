/*
 * When the timer fires, reports the owner's request as failed with code 1 and tracks it with -100
 * where other tracks pass the error code.
 */
package com.fw.basemodules.ad.dispatch;

import com.fw.basemodules.ad.stats.AdClickTracker;

import java.util.TimerTask;

public final class FacebookTimeoutTask extends TimerTask {
    final FacebookLoader owner;

    public FacebookTimeoutTask(FacebookLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.listener.onRequestResult(owner.adType, owner.group.order, owner.unit.unitId, 1);
        AdClickTracker.track(owner.context, 3,0, 0, -100, null, owner.adType, owner.group.order, owner.unit.unitId, owner.group.weight);
    }
}
