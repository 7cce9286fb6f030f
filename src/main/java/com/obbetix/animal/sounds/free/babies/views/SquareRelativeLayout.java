/*
 * Lays out its children like a RelativeLayout but sets its own height from the width it is given,
 * keeping a fixed 900:480 width-to-height shape whatever height the parent offers.
 */
package com.obbetix.animal.sounds.free.babies.views;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    private static final int WIDTH_RATIO = 900;
    private static final int HEIGHT_RATIO = 480;

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SquareRelativeLayout(Context context, AttributeSet attrs,
                                int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows the width at a fixed WIDTH_RATIO:HEIGHT_RATIO aspect ratio
        int newHeightSpec = MeasureSpec.makeMeasureSpec((width * HEIGHT_RATIO) / WIDTH_RATIO, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newHeightSpec);
    }

}
