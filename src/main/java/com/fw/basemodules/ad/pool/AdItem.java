package com.fw.basemodules.ad.pool;

/**
 * An ad the pool holds for a placement, with the unit id it came from. The ad can be looked at
 * (peekAd) as often as wanted; the one who shows it takes it (takeAd), after which the item is
 * empty.
 */
public class AdItem {
    private Object ad;
    private final String unitId;

    public AdItem(Object ad, String unitId) {
        this.ad = ad;
        this.unitId = unitId;
    }

    /** The ad, left in the item; null once taken or when there is none. */
    public final synchronized Object peekAd() {
        return ad;
    }

    /** The ad, which leaves the item; null when it was taken already or there is none. */
    public final synchronized Object takeAd() {
        Object taken = ad;
        ad = null;
        return taken;
    }

    public final String getUnitId() {
        return unitId;
    }
}
