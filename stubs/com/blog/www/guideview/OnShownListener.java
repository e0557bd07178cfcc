/*
 * Stand-in for the visibility callback of the GuideView library (com.blog.www.guideview, not
 * served): told when a guide has come on screen.
 */
package com.blog.www.guideview;

public interface OnShownListener {
    /** Called once the guide is on screen, after its enter animation if it has one. */
    void onShown();
}
