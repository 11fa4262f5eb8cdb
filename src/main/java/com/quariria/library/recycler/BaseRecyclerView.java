/*
 * RecyclerView that ties pull-to-refresh from an enclosing SwipeRefreshLayout and paging through
 * Paginate to one CallBacks object. Paginate is built once, as soon as both a layout manager and
 * an adapter are set, in either order. Paginate polls the isOnLoading and isAllLoad flags.
 * onRefresh and onLoadMore set the loading flag, and the owner clears it with setAllLoad or
 * setOnLoading(false) when data arrives. Paginate is unbound when the view leaves the window.
 */
package com.quariria.library.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quariria.library.recycler.paginate.Paginate;
import com.quariria.library.recycler.paginate.recycler.LoadingListItemCreator;

public class BaseRecyclerView extends RecyclerView implements SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout refreshLayout;
    private Paginate paginate;
    private CallBacks callBacks;

    /**
     * Keeps Paginate from being built a second time when setAdapter or setLayoutManager is called
     * again.
     */
    private boolean hasSetPaginate = false;

    /**
     * Returned to Paginate from hasLoadedAllItems and isLoading in paginateCallBacks.
     */
    private boolean isAllLoad = false;
    private boolean isOnLoading = false;

    public BaseRecyclerView(Context context) {
        this(context,null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Called from both setters because either may come first. Nothing is built until both a layout
     * manager and an adapter are present.
     */
    private void setPaginate() {
        if(!hasSetPaginate && getLayoutManager() != null && getAdapter() != null){
            hasSetPaginate = true;
            paginate = Paginate.with(this, paginateCallBacks)
                    .setLoadingListItemCreator(LoadingListItemCreator.DEFAULT)
                    .setLoadingTriggerThreshold(2)
                    .build();

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The listener is registered only when the direct parent is a SwipeRefreshLayout. Otherwise
        // refreshLayout stays null and setRefreshEnabled and setRefreshing do nothing.
        if (getParent() != null) {
            if (getParent() instanceof SwipeRefreshLayout) {
                refreshLayout = (SwipeRefreshLayout) getParent();
            } else if (getParent() instanceof SwipeRefreshLayout) {
                refreshLayout = (SwipeRefreshLayout) getParent();
            }
        }

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // paginate stays null when the adapter or layout manager was never set, so the check is
        // needed here.
        if(paginate != null){
            paginate.unbind();
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onRefresh() {
        // Sets the loading flag before calling the owner, so isLoading reports true during the
        // refresh. Does nothing when no callbacks are set.
        if(callBacks != null){
            setOnLoading(true);
            callBacks.onRefresh();

        }

    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        setPaginate();
    }

    /**
     * Also clears the loading flag, so one call after each page or refresh result both ends
     * loading and sets the all-loaded state. Passing true makes hasLoadedAllItems return true.
     */
    public void setAllLoad(boolean allLoad) {
        isOnLoading = false;
        isAllLoad = allLoad;
    }

    public void setCallBacks(CallBacks callBacks) {
        this.callBacks = callBacks;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        setPaginate();
    }

    public void setOnLoading(boolean onLoading) {
        isOnLoading = onLoading;
    }

    public void setRefreshEnabled(boolean enabled){
        if(refreshLayout != null){
            refreshLayout.setEnabled(enabled);
        }
    }

    public void setRefreshing(boolean refreshing) {
        if(refreshLayout != null){
            refreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * onLoadMore sets the loading flag before calling the owner, so isLoading stays true until
     * setOnLoading(false) or setAllLoad is called.
     */
    Paginate.Callbacks paginateCallBacks = new Paginate.Callbacks() {
        @Override
        public void onLoadMore() {
            if(callBacks != null){
                setOnLoading(true);
                callBacks.onLoadMore();
            }
        }

        @Override
        public boolean isLoading() {
            return isOnLoading;
        }

        @Override
        public boolean hasLoadedAllItems() {
            return isAllLoad;
        }
    };

    /**
     * Implemented by the owner. After either call the loading flag stays set until the owner
     * clears it.
     */
    public interface CallBacks{
        void onRefresh();
        void onLoadMore();
    }
}
