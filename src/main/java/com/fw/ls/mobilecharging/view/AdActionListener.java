package com.fw.ls.mobilecharging.view;

/**
 * Hears an action on the charging screen's ad card (a click or touch on the ad), with the ad and
 * where it was loaded from.
 */
public interface AdActionListener {
    void onAdEvent(Object adObj, int adType, int hookedEvent, String sourceChain);
}
