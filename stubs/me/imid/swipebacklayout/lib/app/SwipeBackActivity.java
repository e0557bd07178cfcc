/*
 * Stand-in for me.imid.swipebacklayout.lib.app.SwipeBackActivity of the customised SwipeBackLayout
 * library (not served): an activity whose screen can be swiped away to the right to finish it.
 */
package me.imid.swipebacklayout.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends FragmentActivity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // the content is in place by now, so it can be wrapped
        swipeBackLayout.attachToActivity(this);
    }

    /** The layout that wraps this activity's content; there from onCreate on. */
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
