package com.fw.basemodules.exposure.tracking;

import android.view.ViewTreeObserver;

/**
 * Pre-draw listener that schedules a visibility check during draw pass.
 */
final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final VisibilityMonitor monitor;

    PreDrawListener(VisibilityMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final boolean onPreDraw() {
        monitor.scheduleCheck();
        // Returning true lets the draw go ahead; the listener only schedules a check.
        return true;
    }
}
