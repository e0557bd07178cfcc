package com.fw.ls.mobilecharging.battery;

/**
 * The kind of charger plugged in, read from the battery broadcast's plugged extra.
 */
public enum ChargerType {
    USB,
    AC
}
