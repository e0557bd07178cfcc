/*
 * Gives a TextView the font named by its typeface layout attribute. The two constructors that take
 * attributes read that name and set the matching face from the shared TypefaceManager cache,
 * building the cache first if needed. A missing or unknown name gives Typeface.DEFAULT.
 */
package com.fw.basemodules.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;
import com.music.playerclassic.R;


public class RobotoTextView extends TextView {

    /**
     * Takes no attributes, so no font lookup runs and the view keeps TextView's own default
     * typeface.
     */
    public RobotoTextView(Context context) {
        super(context);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context, attrs);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context, attrs);
    }

    private void applyTypeface(Context context, AttributeSet attrs) {
        // The layout editor preview skips the lookup and shows the plain TextView font.
        if (!isInEditMode()) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RobotoTextView);
            String typefaceName = array.getString(R.styleable.RobotoTextView_typeface);
            // Makes sure the typeface cache is loaded before it is queried
            TypefaceManager.getInstance(context);
            setTypeface(TypefaceManager.getTypeface(typefaceName));

            array.recycle();
        }
    }
}
