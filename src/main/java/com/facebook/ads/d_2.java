/*
 * A delayed runnable that starts a 300 ms width animation (e_2) on the AdChoicesView, using the
 * widths kept in its c_2.
 */
package com.facebook.ads;

import android.view.animation.Animation;

final class d_2 implements Runnable {
    final c_2 a;

    d_2(c_2 adChoicesAnimationListener) {
        this.a = adChoicesAnimationListener;
    }

    public final void run() {
        // Runs only if the view's d flag is still set when the delay ends; otherwise nothing
        // happens.
        if (this.a.c.d) {
            AdChoicesView.access$3400(this.a.c);
            Animation adChoicesWidthAnimation = new e_2(this);
            adChoicesWidthAnimation.setDuration(300);
            // fillAfter keeps the final width once the animation ends.
            adChoicesWidthAnimation.setFillAfter(true);
            this.a.c.startAnimation(adChoicesWidthAnimation);
        }
    }
}
