package com.fw.basemodules.util;

/**
 * The code hides its site names, URL templates and patterns behind these calls. They are left
 * undecoded here on purpose: each call returns its argument unchanged, so an absent (empty)
 * constant gives the empty string.
 */
public final class UrlUtils {

    /**
     * Returns its argument unchanged.
     */
    public static String decode(String value) {
        return value;
    }

    /**
     * The counterpart of decode, used to compare a value with hidden ones. Returns its argument
     * unchanged.
     */
    public static String encode(String value) {
        return value;
    }

    /**
     * Returns its argument unchanged.
     */
    public static String resolve(String value) {
        return value;
    }

    /**
     * Returns its argument unchanged.
     */
    public static String getConfigValue(String value) {
        return value;
    }

    /**
     * Returns its argument unchanged.
     */
    public static String getSiteName(String value) {
        return value;
    }
}
