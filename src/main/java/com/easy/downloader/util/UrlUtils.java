package com.easy.downloader.util;

import java.io.UnsupportedEncodingException;

/**
 * Makes a download link safe to parse as a URI before it is enqueued.
 */
public final class UrlUtils {

    // Characters a URI may hold as they are: unreserved, reserved, and '%' of existing escapes.
    private static final String ALLOWED = "-._~:/?#[]@!$&'()*+,;=%";

    /**
     * Percent-encodes, as UTF-8, every character a URI may not hold (spaces, quotes, non-ASCII
     * letters…) and keeps the rest, so "a b" becomes "a%20b" and an existing "%20" stays.
     */
    public static String encode(String url) {
        StringBuilder sb = new StringBuilder(url.length());
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || ALLOWED.indexOf(c) >= 0) {
                sb.append(c);
                continue;
            }
            int end = i + 1;
            if (Character.isHighSurrogate(c) && end < url.length()) {
                end++;
            }
            try {
                for (byte b : url.substring(i, end).getBytes("UTF-8")) {
                    sb.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                            .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
                }
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
            i = end - 1;
        }
        return sb.toString();
    }
}
