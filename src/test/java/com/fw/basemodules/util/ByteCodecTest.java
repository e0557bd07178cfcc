package com.fw.basemodules.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

/** The token header carries the JSON body as one Base64 line. */
@RunWith(RobolectricTestRunner.class)
public class ByteCodecTest {

    @Test
    public void encodesOnOneLineAndDecodesBack() {
        StringBuilder json = new StringBuilder("{\"uid\":\"x\"");
        for (int i = 0; i < 40; i++) {
            json.append(",\"k").append(i).append("\":\"").append(i).append("é\"");
        }
        byte[] body = json.append('}').toString().getBytes(StandardCharsets.UTF_8);

        String token = ByteCodec.encode(body);

        assertFalse(token.contains("\n"));
        assertArrayEquals(body, Base64.getDecoder().decode(token));
    }
}
