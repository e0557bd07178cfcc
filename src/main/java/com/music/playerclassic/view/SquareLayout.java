/*
 * RelativeLayout that measures itself as a square whose side equals the width it is given.
 */
package com.music.playerclassic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass takes the default size of each spec, with 0 as the suggested minimum, to
        // learn the available width.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));

        final int widthSize = getMeasuredWidth();
        final int heightSize = getMeasuredHeight();

        int childWidthSize = widthSize;
        int childHeightSize = heightSize;

        // the height follows the measured width so the layout stays square
        childWidthSize = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Example: a width of 300 and a height of 500 give both specs EXACTLY 300, so the height
        // is ignored.
        childHeightSize = childWidthSize;

        // The parent measures the children and sets the final size from the exact specs, replacing
        // the first-pass dimensions.
        super.onMeasure(childWidthSize, childHeightSize);
    }
}
