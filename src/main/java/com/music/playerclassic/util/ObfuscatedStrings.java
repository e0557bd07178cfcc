/*
 * Holds four public string tables and the external storage path as constants. Nothing in this
 * class transforms the entries, so the code that reads them decides how they are used.
 */
package com.music.playerclassic.util;

import android.os.Environment;

public final class ObfuscatedStrings {
    /**
     * Three entries, each 24 Base64-style characters ending in "==", which in Base64 means 16
     * bytes of data.
     */
    public static final String[] smallCipherSet = new String[]{"CSYXyJmMP2JkahSODb2KXw==", "+8eH5EaaUFd0bvHxzOhIVQ==", "1C8seTiz5bGbiQSU2XjN7Q=="};
    /**
     * Thirty-one five-letter lowercase tokens; "ditrj" appears at indexes 0, 10, 16 and 18, so a
     * lookup by value finds index 0, and callers must rely on positions.
     */
    public static final String[] scrambledTokens = new String[]{"ditrj", "gpkio", "hpbnj", "macsn", "hcqwb", "fgkzc", "hmqbu", "kyhxj", "nwwxj", "sbist", "ditrj", "qypbr", "trciw", "sjjec", "afyzk", "ocnuq", "ditrj", "kzrzi", "ditrj", "umbbo", "aigkk", "qgxhg", "twrri", "fkaph", "xqqqh", "xrmrw", "fjhlv", "ejtbn", "urynq", "tjljs", "ywjkg"};
    /**
     * 38 entries of 24 Base64 characters ending in "==" (16 bytes each); an index into it must
     * stay within 0 to 37.
     */
    public static final String[] cipherTexts = new String[]{"K0Ge9TW3H1D6RInYTQxdpw==", "YSJR8wpbPdkBoWHFeKM9qg==", "cbnSP0l8Dwskf7/VV+sNvQ==", "axPWB/H0WMT2U+IPDb/DZg==", "jEDmA3QuIiNBL8gva4gpVw==", "MxPDHm/A/rL5Z1f8QmjUSA==", "8lWBVcU+Vy0MX8JQf8CKuA==", "T0bia1uyIkB1eRFxzV4mjg==", "IA0WmTxctIwSY8DfCna28A==", "SpTqC5umGAwBoqt0lQTmng==", "/rCchj9Z4vnHGbrb/vgZoA==", "rSQnsKFSdbUNq/Wl3jDZRw==", "REtgrRqH33sZNwe1YWpZ4g==", "xJRf1NqgA0mxWrJ6ii6FmA==", "fPGaMBqnRcQYBydFEfH/dA==", "m93QrCviVmpIRKVjNlhGSg==", "YpQTyxu26pvZxvYCOYOPKA==", "GPlQZ0tOxW1d6HCM38Cc1g==", "MKj3wafXsQwNizwCz6oHVA==", "X2KaYZ3dyAhvI408Wnr+DA==", "jMpxtVrvPZCzZvGtO8dopw==", "OUp+z+mtLaaaWX4ubY0y/A==", "F5FaoZzVbFqYJfuG3vqMew==", "YUIdRInU7xYcAYhL47yE7w==", "KM8Jo+n8ivrXo3BTbMCvTw==", "hYsxl/M/0FOeGlMeVXkN/w==", "/4zROdjnVm15H/xn+4M0nw==", "kpXd5tfa4Bv4C4YHsfOvPQ==", "o41Duc+6wmjVa5ZrkUnjWA==", "+SrB0tzNQTVf5pk2aJHrlg==", "X3uc7qBUMXVBjarzw6T/Mg==", "TLHkeKzYSOHu1gGf0dlipQ==", "aZ48RfQDJcC1Rgxzd2eeDQ==", "qkFvTtS7lQEWerUhnjF18A==", "D1hNLe7z9mUKFEeV1dit2g==", "XgPEbN5lrTj9iSItwKIncg==", "uSqWHMLkyGaYpJVJLj/Jrg==", "dlTeRh394vPwb2piyExuVw=="};
    /**
     * Has as many entries as cipherTexts, but nothing here links the two by index; a 64-character
     * unpadded Base64 entry such as the first holds 48 bytes.
     */
    public static final String[] longCipherTexts = new String[]{"dQrdNOlyBoOTANyV7X+OpaX3Qqwsi8BtIYvsP5Ay0cBYXE/t7Kq5nt3GrZRlyAW7", "qSz/dVweTujMQz4qf5uXaTC9FyiZHDbNQzQ/MPOYuKmWnuctzTJZ6wpFXQb33O+e", "uKWyvra5ku/AkdEJBgjgLSpMdM3bE7xf9q95zl4iWh6jab1wZ2/NaKZdBI0BkIeg", "nOklyh7t7RkNtJ67n7CeFrZsfLRe9uMAV2UTqfH0ZuJ8kk9q0VKaDWSkn0z5aj7M", "4bKk18ffHFF0DMRDAIIn5aInL+Y737EwvQXe3Ct+pK3v9f9KdaLs2rTpFwFLTEyo", "7CHpMUL82ptiDsAkUffCMOwQmTJwVB9wGvM4Lcea6PZbFj7r4x7t0YVblmqroQiB", "XTdBim5gwaJ6qfr06XqpuCukgyDOICJcQU3NqyzSrEz3YEbb4nspoQzptP0Hvw7g", "LVBLO3f+HjMw/bmnhcV9jASkmr4aBv9Oopf11GSGGQOJOzu0hDT7wnfxznqbYzyu", "54FgzOEkPRJH4m0foLRfGEIRGs2iNQOzMIJrIbcOil/VtUODBNTXrGKU6W31wznq", "N8QEJy2Jv1VMESYo3tbOo8k7qfv1aZvgMXIhGrdem3YZ80WI0vBAKlcQ+Ia5kL8r", "2Yc75kVDsC99C6pN62A4xBpR62m1jvVa24ypBRfHbQEXqTSTwNNyHaiUUwsHABos", "b2kQnUYdD+jfkih9TmF0lqWJ18v+wZmEmXrDHLLYZedWB7tQaAQgr0iMjbOHWD+j", "g0Z+lrRMDGM1nXt5pm3vFr6mmoXdC/16rttzYyKx3l4X6pxP+3VZQNNjKUqsFP2a", "50DDhjsl5pDXk56RGNKhkHpLsypunJyGqorJ31s8773TLryTnbtXIN+SgYnb83Ul", "YxW4ilb1t/OElLaogIyUJE8iN6OpjRX3cjoPLBAHvh4Tei6AtnxWjbbgLbZ96Ivj", "g+izIezrrOtTgBts0cQRitDbbGynwmN/ODz6t/pJ2pJ52dAmtu9UsME1looDOeXD", "aJGCHxV4xb2CnAKuf+1Upg3fssWE462WZ/LBHCiqhYHeK6eT0wifZxkVcASJAA+Q", "r1mvDQXWCCKKOX+UpbcyHkJ0z3l2g3/xq8g1mU5AtHzZr0QD4Gso8HSEDidFRe6Q", "I23M3s9hZy5UXQKbp2NqLjSX74SAmCSeWa9az/oLnWhwkT0SbAb54s1hD+DW670d", "v8E9DmLxcQitl06UkEqKHb6VOsvWFL+VQepv+kv6a5hcBtgDNUIkx7yYNgykdIzR", "p9qtH0dqy4kqC9ka+2nv4Y85Nt0WjkPUfGgzJMp2QNSPPct1LS8B9nhaeGL1AxnV", "lmAB0PbM5CBob7KNjmdykiwP1PQWurqFtocI9hlu2s7RNjxDm4AXjuq+suJIwkas", "nlZlwCd4gRj0g9pvZ5N9jrMV3wX+YLNzHpY76J6kiYjzacHuET45/k7+0zvHT5IH", "84brfcpeC+ClAssQbmi629jjOTD1YcfmqH7vHup37m1jtOMPJ/n4cd0HVqORjuzN", "gj5fUnyyQgUaqmoc82U9nJLfrBHBohdrrBbnsj/LrnJftyNjRZ9380l9tRzZ2Rpj", "733P3FB/HR/1s6yKUP8XaiedxjpCK4+za4hPY3kKFqjwhuT+0WLhwH79K0Pv30I5", "HKiqHXvCZp2nc2JKjuHPL2WwtTLA7HDaEGYVgaxsJ/Z3zsCXLzbWPfs9aGigkVF2", "WAL/zEby48bDuRQDmMuYH4Vy6fAZ2WCDWWj2YY1y4fo0ctQdLTeSlUpwBCH5xf3b", "j0fgBgJBEAJCSD/SmxfDq9MUQk/utHtuWIFDNwjbSB7Dtbh9BbMUYsDkdYKz0Yzr", "/TErR0/NRbOWYPo6M5KQg9wcfU5D+xDdkteK4VzHV/i4AjjdL3dXH3Ooi9KSNsZK", "gjzT40ZePS44M8NKal5fRyq22AW81MVpWfoSIRyh1EjfQ/LhOga1znqkNkaLYqcu", "iN4xHf43FqtTiI+Gy4gffBAnj6jAKkKcM+vhAMASjLDDUYsL6xyw5SKmMU0G1gaG", "tvuHk+fo22oLr+E22AN1e/Ih1qtjwAhkxWCp8UA+95h5WaUI9qux4RaU8w3RvDSi", "OtEo6PQuHof1gIS3H4j+NAJHheZ5mYuOAiH9TWzdYFvzQjHrLwF9G2OXPWPblVSN", "MGHiknOkI+JSD5PNv26EljWS8X8QHcZEOpXF6OL9KO1AW++ZtTtMvansawvyB8Wa", "0SfRrokPz3IXGi/zLwCzVaXh8ScIDYbgR0I73reRNP5H+ykT7LDUrk7AzASUEgDQ", "4Nk4lXxa0W3J5Yrh11smmX4HHP1rh4/Z0IZarft5JaHBJNv+5uf0z/3mkKYuOstS", "6VSwHgz6UAPzJUl2RlGWlLOdhbIzGD19jixgi/kpzzPjKzVM2kmJwmPP6cV1IMNc"};
    /**
     * Evaluated once, when the class is initialized on first access to any of these fields, so the
     * path is read at that moment and not refreshed.
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().toString();
}
