/*
 * Rotates each character forward by 7, modulo 128.
 */
package com.music.playerclassic.util;

public final class CharShifter {

    // Shifts every character by 7, wrapping within the 7-bit ASCII range.
    public static String shift(String cipher) {
        int char_ = 0;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < cipher.length(); i++) {
            // Example: 'a' (97) becomes 104, which is 'h'; 'z' (122) becomes 129, and 129 % 128 =
            // 1. A null input throws at cipher.length().
            char_ = cipher.charAt(i) + 7;
            if (char_ < 0) {
                char_ += 128;
            }
            char_ %= 128;
            stringBuffer.append((char) char_);
        }
        return stringBuffer.toString();
    }

}
