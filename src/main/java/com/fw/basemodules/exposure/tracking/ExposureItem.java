package com.fw.basemodules.exposure.tracking;

/**
 * Item that may be exposed.
 */
public interface ExposureItem {
    /**
     * Returns the delay for which this item has to be visible to be exposed in milliseconds.
     */
    int getExposureDelay();

    /**
     * Notifies that the item was just exposed.
     */
    void onExposed();

    /**
     * Returns true if the item was already exposed, so that it is not being monitored again.
     */
    boolean isExposed();

    /**
     * Marks that the item was actually exposed, don't monitor it again.
     */
    void markExposed();
}
