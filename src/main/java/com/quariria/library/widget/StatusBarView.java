/*
 * Takes its width from the parent's measure spec as usual and its height from
 * UiOps.getStatusBarHeight.
 */
package com.quariria.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quariria.library.utils.UiOps;

/**
 * An empty view exactly as tall as the status bar, to keep content below it.
 */
public class StatusBarView extends View {

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, so a layout_height set in XML has no effect, and on a
        // platform without the dimension the view measures 0 tall.
        int height = UiOps.getStatusBarHeight(getContext());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
