package com.fw.basemodules.exposure.tracking;

import android.view.View;

import java.util.List;

/**
 * Listener notified about visibility changes.
 */
interface VisibilityListener {
    /**
     * Called when there are changes to any of the visible items by visibility percent.
     * @param firstVisible Items that now have <b>at least</b> the first threshold visible
     *                     (will have at least the second one as well).
     * @param nonExposed Items that are only visible to less than the lower threshold now.
     */
    void onVisibilityChanged(List<View> firstVisible, List<View> nonExposed);
}
