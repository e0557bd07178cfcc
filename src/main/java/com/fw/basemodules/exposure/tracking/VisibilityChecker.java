package com.fw.basemodules.exposure.tracking;

import android.graphics.Rect;
import android.view.View;

/**
 * Visibility checker that can tell us whether a given view is visible to a certain threshold on
 * the screen. Views with no area are never reported as visible.
 */
final class VisibilityChecker {
    // Reusable rect for the visible region.
    private final Rect rect = new Rect();

    /**
     * Returns true if the exposure is visible to the given percent amount.
     * @param parent View that must be attached to a parent.
     * @param view View to check.
     * @param percentage Percentage.
     */
    final boolean isPercentVisible(View parent, View view, int percentage) {
        // Not visible views can't be exposed.
        if (view == null || view.getVisibility() != View.VISIBLE || parent.getParent() == null)
            return false;

        // Make sure we have any visibility that can be reported at all on the screen.
        if (!view.getGlobalVisibleRect(rect))
            return false;

        // Check for a larger visibility threshold.
        long visibleArea = (long) rect.height() * (long) rect.width();
        // Longs keep the area times 100 from overflowing int. Example at 50%: a 200x100 view with
        // 100x100 visible gives 1,000,000 >= 1,000,000, so it counts as visible.
        long totalArea = (long) view.getHeight() * (long) view.getWidth();
        // A zero-size view would otherwise pass any threshold, since 0 >= 0.
        if (totalArea <= 0)
            return false;
        else
            return visibleArea * 100 >= totalArea * percentage;
    }
}
