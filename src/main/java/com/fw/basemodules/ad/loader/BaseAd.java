/*
 * Common state of a loadable ad: its type, slot and source, plus the callback that notifyLoaded
 * and notifyFailed report to, each skipped when callback is null. Subclasses supply the request,
 * readiness and id.
 */
package com.fw.basemodules.ad.loader;

import com.fw.basemodules.ad.config.AdItem;
import com.fw.basemodules.ad.config.AdSlot;

public abstract class BaseAd<T> {
    protected int adType;
    protected AdSlot group;
    protected AdItem unit;
    protected AdLoadCallback callback;

    public BaseAd(int adType, AdSlot group, AdItem unit, AdLoadCallback callback) {
        this.adType = adType;
        this.group = group;
        this.unit = unit;
        this.callback = callback;
    }

    /**
     * Priority is the slot's weight; group type, below, is the slot's order.
     */
    public final int getPriority() {
        return group.weight;
    }

    public final int getAdType() {
        return adType;
    }

    public final int getGroupType() {
        return group.order;
    }

    protected final void notifyFailed() {
        if(callback != null) {
            callback.onFailed();
        }
    }

    protected final void notifyLoaded() {
        if(callback != null) {
            callback.onLoaded(this);
        }
    }

    public abstract void load();
    public abstract boolean isReady();
    public abstract String getAdId();
}
