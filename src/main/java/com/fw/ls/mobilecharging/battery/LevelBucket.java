package com.fw.ls.mobilecharging.battery;

/**
 * The battery level in three bands: LOW below 20%, MEDIUM below 50%, HIGH above.
 */
public enum LevelBucket {
    LOW,
    MEDIUM,
    HIGH
}
