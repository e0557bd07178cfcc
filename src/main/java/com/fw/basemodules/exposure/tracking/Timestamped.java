package com.fw.basemodules.exposure.tracking;

import android.os.SystemClock;

/**
 * Struct that stores an item and the uptime at which it was created.
 */
final class Timestamped<T> {
    final T value;
    long timestamp;

    Timestamped(T value) {
        this.value = value;
        // Uptime stops during deep sleep and never goes back, so elapsed times stay non-negative.
        this.timestamp = SystemClock.uptimeMillis();
    }
}
