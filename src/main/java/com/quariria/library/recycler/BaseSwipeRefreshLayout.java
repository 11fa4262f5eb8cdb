/*
 * SwipeRefreshLayout subclass with no added behavior: both constructors and setRefreshing pass
 * straight to the superclass. Being a SwipeRefreshLayout, it is picked up as the refresh parent by
 * BaseRecyclerView.
 */
package com.quariria.library.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class BaseSwipeRefreshLayout extends SwipeRefreshLayout {

    public BaseSwipeRefreshLayout(Context context) {
        super(context);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
    }


    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
