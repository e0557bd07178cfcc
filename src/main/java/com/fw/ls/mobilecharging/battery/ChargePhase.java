package com.fw.ls.mobilecharging.battery;

/**
 * The charging phase the screen shows: Speed below 80%, Continuous up to full, Trickle once full,
 * and TrickleComplete ten minutes after the battery became full.
 */
public enum ChargePhase {
    Speed,
    Continuous,
    Trickle,
    TrickleComplete
}
