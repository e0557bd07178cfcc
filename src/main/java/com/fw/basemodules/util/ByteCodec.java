package com.fw.basemodules.util;

import android.util.Base64;

/**
 * Turns bytes into text that can travel in an HTTP header or form field: the request token, the
 * stat form's payload and the download Auth header.
 */
public final class ByteCodec {

    /**
     * Base64 on one line, with no line breaks, so it fits a header value.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
