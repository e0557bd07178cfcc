/*
 * An Animation that changes layout widths frame by frame instead of applying a transform.
 */
package com.facebook.ads;

import android.view.animation.Animation;
import android.view.animation.Transformation;

final class e_2 extends Animation {
    final d_2 a;

    e_2(d_2 adChoicesCollapseRunnable) {
        this.a = adChoicesCollapseRunnable;
    }

    protected final void applyTransformation(float f, Transformation transformation) {
        // Interpolates from a to b. For example, with a = 100, b = 20 and f = 0.5, the width is 80
        // * 0.5 + 20 = 60.
        int startWidth = (int) ((((float) (this.a.a.b - this.a.a.a)) * f) + ((float) this.a.a.a));
        this.a.a.c.getLayoutParams().width = startWidth;
        this.a.a.c.requestLayout();
        // The child view e gets the width minus b: 40 in the example, and 0 when f reaches 1.
        this.a.a.c.e.getLayoutParams().width = startWidth - this.a.a.b;
        this.a.a.c.e.requestLayout();
    }

    /**
     * Returns true because the view's bounds change during the animation.
     */
    public final boolean willChangeBounds() {
        return true;
    }
}
