package com.fw.basemodules.exposure.tracking;

/**
 * Called on the main thread from ExposureEntry.onExposed with the entry's data.
 */
public interface ExposureListener {
    /**
     * Notifies when the exposure with the given data occurs.
     */
    void notifyExposed(Object data);
}
