/*
 * Plain public fields; index starts at -1, the rest zero or null.
 */
package com.fw.basemodules.exposure.tracking;

public final class ExposureParams {
    public int index = -1;

    public int firstPercent;

    public int secondPercent;

    public int durationMs;

    public String key;
}
