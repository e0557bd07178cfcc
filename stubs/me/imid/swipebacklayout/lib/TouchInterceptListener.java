/*
 * Stand-in for the touch filter of the customised SwipeBackLayout library
 * (me.imid.swipebacklayout.lib, not served): lets the activity keep chosen touches away from the
 * swipe.
 */
package me.imid.swipebacklayout.lib;

import android.view.MotionEvent;

public interface TouchInterceptListener {
    /** True when a swipe must not start from this touch, which then goes to the views below. */
    boolean shouldSkipSwipe(MotionEvent event);
}
