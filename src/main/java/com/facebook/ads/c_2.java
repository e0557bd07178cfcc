/*
 * An animation listener that holds a start and an end width. When the animation ends, it schedules
 * a d_2 runnable that animates the view between those widths.
 */
package com.facebook.ads;

import android.os.Handler;
import android.view.animation.Animation;

final class c_2 implements Animation.AnimationListener {
    final AdChoicesView c;
    final int a;
    final int b;

    c_2(AdChoicesView adChoicesView, int startWidth, int endWidth) {
        this.c = adChoicesView;
        this.a = startWidth;
        this.b = endWidth;
    }

    public final void onAnimationEnd(Animation animation) {
        // new Handler() binds to the calling thread's Looper, and d_2 runs on that thread 3000 ms
        // later.
        new Handler().postDelayed(new d_2(this), 3000L);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
