package com.fw.ls.mobilecharging.battery;

/**
 * The battery as ChargingHelper.updateBatteryState last read it from the battery broadcast.
 */
public final class BatteryState {
    /** Charging or full, or a USB or AC charger plugged in. */
    public boolean charging;
    /** The charger now plugged in; null for none or another kind. */
    public ChargerType chargerType;
    /** The last charger seen, kept after unplugging. */
    public ChargerType lastChargerType;
    /** The level from 0 to 1. */
    public float percent;
    public ChargePhase phase;
    public LevelBucket levelBucket;
    public boolean full;
    /** When the battery became full, in milliseconds; 0 while it is not full. */
    public long fullTime;
    /** Set by the charging screen while the charger is out. */
    public boolean unplugged;
}
