/*
 * RelativeLayout subclass whose only constructor is protected and passes a null context to its
 * parent.
 */
package com.music.playerclassic.view;

import android.widget.RelativeLayout;

public final class RelativeLayoutPlaceholder extends RelativeLayout {
    protected RelativeLayoutPlaceholder() {
        super(null);
    }
}
