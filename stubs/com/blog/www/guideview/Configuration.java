/*
 * Stand-in for the settings of a guide in the GuideView library (com.blog.www.guideview, not
 * served), filled in by the guide builder.
 */
package com.blog.www.guideview;

import android.view.View;

public class Configuration {
    /** The view to highlight. */
    public View targetView;
    /** Alpha, 0 to 255, of the black layer dimming the screen. */
    public int alpha = 255;
    /** Shape of the hole cut around the target: 0 a rectangle, 1 a circle. */
    public int highlightStyle;
    /** When set, touches on the dimmed screen dismiss the guide and still reach the views below. */
    public boolean outsideTouchable;
    /** When set, the dim layer covers the target too instead of leaving a hole around it. */
    public boolean overlayTarget;
    /** Animation resource played when the guide comes on screen, or -1 for none. */
    public int enterAnimationId = -1;
    /** Animation resource played when the guide goes away, or -1 for none. */
    public int exitAnimationId = -1;
}
