/*
 * Item decoration that reserves a 1 dp gap below every item. It paints a light gray line in that
 * gap under each attached child except the last, inset by optional left and right paddings.
 */
package com.quariria.library.recycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quariria.library.utils.UiOps;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    protected Paint paint = new Paint();
    private int paddingLeft = 0;
    private int paddingRight = 0;


    public RecyclerItemDecoration() {
        paint.setColor(Color.parseColor("#e2e2e2"));
    }

    /**
     * The paddings go through UiOps.dip2px when drawing, the same call used for the 1.0 line
     * height.
     */
    public RecyclerItemDecoration(int paddingLeft, int paddingRight) {
        paint.setColor(Color.parseColor("#e2e2e2"));
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom offset is set, so every item, the last one included, gets the gap.
        outRect.bottom = UiOps.dip2px(1.0F);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The loop stops one short of getChildCount, so the last attached child has the gap but no
        // line. Each line spans from the child's bottom to the bottom plus the same dip2px(1.0)
        // used as the offset.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View view = parent.getChildAt(i);
            Rect rect = new Rect(view.getLeft() + UiOps.dip2px(paddingLeft), view.getBottom(), view.getRight() - UiOps.dip2px(paddingRight), view.getBottom() + UiOps.dip2px(1.0F));
            c.drawRect(rect, paint);
        }
    }

}
