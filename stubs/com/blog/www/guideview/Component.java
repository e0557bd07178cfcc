/*
 * Stand-in for the guide component of the GuideView library (com.blog.www.guideview, not served):
 * a view shown by a guide next to its highlighted target.
 */
package com.blog.www.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    View getView(LayoutInflater inflater);

    /** Horizontal offset in dp of the view's left edge from the target's left edge. */
    int getXOffset();

    /** Vertical offset in dp of the view's top edge from the target's top edge. */
    int getYOffset();
}
