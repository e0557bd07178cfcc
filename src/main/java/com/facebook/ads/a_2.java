/*
 * A touch listener on an AdChoicesView that acts only on ACTION_DOWN. Depending on the view's d
 * flag, it opens the ad's AdChoices link or calls a private step of the view.
 */
package com.facebook.ads;

import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

final class a_2 implements View.OnTouchListener {
    final AdChoicesView a;

    a_2(AdChoicesView adChoicesView) {
        this.a = adChoicesView;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false for every action except ACTION_DOWN (0), so those events reach other
        // handlers.
        if (motionEvent.getAction() != 0) {
            return false;
        }
        if (this.a.d) {
            // An empty or null link URL does nothing, but the touch is still consumed.
            if (!TextUtils.isEmpty(this.a.b.getAdChoicesLinkUrl())) {
                com.facebook.ads.internal.util.h.a(this.a.a, Uri.parse(this.a.b.getAdChoicesLinkUrl()));
            }
        } else {
            AdChoicesView.access$2900(this.a);
        }
        // Returns true so the down event is consumed.
        return true;
    }
}
