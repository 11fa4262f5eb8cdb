// Stand-in for the PatternLocker library (com.github.ihsg:PatternLocker), which is not served here.
// Written from its callers in the app: a small 3x3 preview of a pattern.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a pattern (cell indexes 0..8, row by row) as filled dots joined by lines, in the error
 * colour when asked to. A null or empty list shows the empty grid.
 */
public class PatternIndicatorView extends View {

    private static final int NORMAL_COLOR = Color.parseColor("#CCCCCC");
    private static final int HIT_COLOR = Color.parseColor("#0EBEFF");
    private static final int ERROR_COLOR = Color.parseColor("#F4333C");

    private final List<Integer> hitIndexList = new ArrayList<>();
    private boolean isError;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternIndicatorView(Context context) {
        this(context, null);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateState(List<Integer> hitIndexList, boolean isError) {
        this.hitIndexList.clear();
        if (hitIndexList != null) {
            this.hitIndexList.addAll(hitIndexList);
        }
        this.isError = isError;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        float radius = cell / 4f;
        int activeColor = isError ? ERROR_COLOR : HIT_COLOR;
        paint.setStrokeWidth(radius / 3f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(activeColor);
        for (int k = 1; k < hitIndexList.size(); k++) {
            int a = hitIndexList.get(k - 1);
            int b = hitIndexList.get(k);
            canvas.drawLine(cx(a, cell), cy(a, cell), cx(b, cell), cy(b, cell), paint);
        }
        for (int i = 0; i < 9; i++) {
            boolean hit = hitIndexList.contains(i);
            paint.setStyle(hit ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(hit ? activeColor : NORMAL_COLOR);
            canvas.drawCircle(cx(i, cell), cy(i, cell), radius, paint);
        }
    }

    private static float cx(int index, float cell) {
        return cell * (index % 3) + cell / 2f;
    }

    private static float cy(int index, float cell) {
        return cell * (index / 3) + cell / 2f;
    }
}
