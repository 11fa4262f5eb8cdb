/*
 * Draws a single filled rectangle in a fixed light colour as a divider line, inset by start and
 * end margins. Its height and both margins come from layout attributes.
 */
package com.quariria.fawcar.digitalkey.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.library.utils.UiOps;

public class HorizontalLineView extends View {

    private Paint paint;

    /**
     * Height defaults to 0, so without the attribute the rectangle has no height and nothing is
     * drawn.
     */
    private int height = 0, marginStart = 0, marginEnd = 0;

    public HorizontalLineView(Context context) {
        this(context, null);
    }

    public HorizontalLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults of 20dp; initFromAttributes keeps them unless the layout sets the margins.
        marginStart = UiOps.dip2px(20);
        marginEnd = UiOps.dip2px(20);
        // A new Paint uses the fill style by default, so drawRect paints a solid band.
        paint = new Paint();
        paint.setColor(Color.parseColor("#efeff4"));
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HorizontalLineView);
        if (ta != null) {
            height = (int) ta.getDimension(0, 0f);
            // Falls back to the 20dp defaults when the attribute is absent; getDimension returns
            // pixels and the cast drops the fraction.
            marginStart = (int) ta.getDimension(1, marginStart);
            marginEnd = (int) ta.getDimension(2, marginEnd);
        }
        if (ta != null) {
            ta.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The right edge comes from the screen width, not the view width. For example, a 1080px
        // screen with 60px margins gives Rect(60, 0, 1020, height).
        Rect r = new Rect(marginStart, 0, UiOps.getScreenWidth(getContext()) - marginEnd, height);
        canvas.drawRect(r, paint);
    }

}
