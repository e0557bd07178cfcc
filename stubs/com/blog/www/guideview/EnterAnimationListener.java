/*
 * Stand-in for the enter animation callback of the GuideView library (com.blog.www.guideview, not
 * served): tells the guide's listener it is shown once the enter animation ends.
 */
package com.blog.www.guideview;

import android.view.animation.Animation;

public class EnterAnimationListener implements Animation.AnimationListener {
    private final Guide guide;

    public EnterAnimationListener(Guide guide) {
        this.guide = guide;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (guide.onShownListener != null) {
            guide.onShownListener.onShown();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
