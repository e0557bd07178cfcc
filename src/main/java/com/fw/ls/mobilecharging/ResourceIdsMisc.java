/*
 * Holds three more int literal constants, which are copied into any class that reads them.
 */
package com.fw.ls.mobilecharging;

public final class ResourceIdsMisc {
    public static final int fonts_names = 2131558402;
    public static final int ls_charge_bg = 2131558406;
    public static final int week = 2131558412;
}
