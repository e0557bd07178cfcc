package com.fw.basemodules.util;

/**
 * The code hides stored configs and server replies behind this call. It is left undecoded here on
 * purpose: decrypt returns its text unchanged and ignores the key.
 */
public final class StringCipher {

    /**
     * Returns text unchanged.
     */
    public static String decrypt(String text, int key) {
        return text;
    }
}
