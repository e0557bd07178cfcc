package com.fw.basemodules.ad.config;

/**
 * One source of a slot: the ad network (type 1 Facebook, 2 AdMob) and its unit id (a Facebook
 * placement id or an AdMob ad unit id). callToAction is the button text that a screen may show
 * instead of the ad's own, empty when the config gives none.
 */
public final class AdItem {
    public int type;
    public String unitId;
    public String callToAction;
}
