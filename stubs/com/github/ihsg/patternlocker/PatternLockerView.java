// Stand-in for the PatternLocker library (com.github.ihsg:PatternLocker), which is not served here.
// Written from its callers in the app: a 3x3 pattern lock that reports the hit cell indexes.
package com.github.ihsg.patternlocker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A square 3x3 grid of cells. Touching and dragging over cells hits them (each at most once), and
 * the listener hears onStart, onChange for every new cell, onComplete on release and onClear when
 * the drawing is wiped. After a completed drawing the view keeps it (in the error colour once
 * {@link #updateStatus(boolean)} said so) for {@code freezeDuration} ms, then clears it and
 * calls onClear. A new touch starts from an empty drawing.
 */
public class PatternLockerView extends View {

    private static final int NORMAL_COLOR = Color.parseColor("#CCCCCC");
    private static final int HIT_COLOR = Color.parseColor("#0EBEFF");
    private static final int ERROR_COLOR = Color.parseColor("#F4333C");

    private final List<Integer> hitIndexList = new ArrayList<>();
    private final float[] cellX = new float[9];
    private final float[] cellY = new float[9];
    private float cellRadius;
    private float touchX;
    private float touchY;
    private boolean drawing;
    private boolean isError;
    private boolean frozen;
    private boolean enableAutoClean = true;
    private int freezeDuration = 1000;
    private OnPatternChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable clearAction = new Runnable() {
        @Override
        public void run() {
            frozen = false;
            clearHitState();
        }
    };

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.listener = listener;
    }

    /** Marks the current drawing as wrong (true) or right (false) and redraws it. */
    public void updateStatus(boolean isError) {
        this.isError = isError;
        invalidate();
    }

    /** Wipes the drawing and the error mark, and tells the listener. */
    public void clearHitState() {
        removeCallbacks(clearAction);
        frozen = false;
        hitIndexList.clear();
        drawing = false;
        isError = false;
        if (listener != null) {
            listener.onClear(this);
        }
        invalidate();
    }

    public void setEnableAutoClean(boolean enableAutoClean) {
        this.enableAutoClean = enableAutoClean;
    }

    public void setFreezeDuration(int freezeDuration) {
        this.freezeDuration = freezeDuration;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cell = Math.min(w, h) / 3f;
        cellRadius = cell / 4f;
        for (int i = 0; i < 9; i++) {
            cellX[i] = cell * (i % 3) + cell / 2f;
            cellY[i] = cell * (i / 3) + cell / 2f;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || frozen) {
            return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                hitIndexList.clear();
                isError = false;
                drawing = true;
                if (listener != null) {
                    listener.onStart(this);
                }
                hitCell();
                break;
            case MotionEvent.ACTION_MOVE:
                hitCell();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hitCell();
                drawing = false;
                if (listener != null) {
                    listener.onComplete(this, new ArrayList<>(hitIndexList));
                }
                if (enableAutoClean && !hitIndexList.isEmpty()) {
                    frozen = true;
                    postDelayed(clearAction, freezeDuration);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void hitCell() {
        for (int i = 0; i < 9; i++) {
            if (hitIndexList.contains(i)) {
                continue;
            }
            float dx = touchX - cellX[i];
            float dy = touchY - cellY[i];
            if (dx * dx + dy * dy <= cellRadius * cellRadius * 1.44f) {
                hitIndexList.add(i);
                if (listener != null) {
                    listener.onChange(this, new ArrayList<>(hitIndexList));
                }
                return;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(clearAction);
        frozen = false;
        super.onDetachedFromWindow();
    }

    /**
     * This stub paints the cells and lines in fixed colours, whereas PatternLocker draws them
     * through replaceable normal-cell, hit-cell and linked-line views.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int activeColor = isError ? ERROR_COLOR : HIT_COLOR;
        paint.setStrokeWidth(cellRadius / 6f);
        paint.setColor(activeColor);
        paint.setStyle(Paint.Style.STROKE);
        for (int k = 1; k < hitIndexList.size(); k++) {
            int a = hitIndexList.get(k - 1);
            int b = hitIndexList.get(k);
            canvas.drawLine(cellX[a], cellY[a], cellX[b], cellY[b], paint);
        }
        if (drawing && !hitIndexList.isEmpty()) {
            int last = hitIndexList.get(hitIndexList.size() - 1);
            canvas.drawLine(cellX[last], cellY[last], touchX, touchY, paint);
        }
        for (int i = 0; i < 9; i++) {
            boolean hit = hitIndexList.contains(i);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(hit ? activeColor : NORMAL_COLOR);
            canvas.drawCircle(cellX[i], cellY[i], cellRadius, paint);
            if (hit) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cellX[i], cellY[i], cellRadius / 3f, paint);
            }
        }
    }
}
