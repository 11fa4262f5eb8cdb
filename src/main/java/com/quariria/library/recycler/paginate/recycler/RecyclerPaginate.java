/*
 * Construction wraps the list's adapter in a WrapperAdapter, registers an observer on the wrapped
 * adapter and a scroll listener on the list, then checks the end once. Scrolling, and every change
 * of the wrapped adapter, run checkEndOffset, which calls onLoadMore through the callbacks. A data
 * change also recomputes whether the loading row is shown from hasLoadedAllItems. unbind removes
 * the listener and observer and puts the wrapped adapter back.
 */
package com.quariria.library.recycler.paginate.recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariria.library.recycler.paginate.Paginate;

/**
 * Paginate for a RecyclerView with a LinearLayoutManager: wraps the list's adapter to add the
 * loading row, watches scrolling and adapter changes, and asks for more when the end comes within
 * the threshold.
 */
public final class RecyclerPaginate extends Paginate {

    private final RecyclerView recyclerView;
    private final Callbacks callbacks;
    /**
     * Number of items before the end at which loading starts; see checkEndOffset.
     */
    private final int loadingTriggerThreshold;
    /**
     * Kept so adapter changes can switch the loading row on or off and notify the list.
     */
    private final WrapperAdapter wrapperAdapter;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Runs on every scroll in either direction; the callbacks keep repeated events from
        // starting a second load.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkEndOffset();
        }
    };

    /**
     * Any change of the wrapped adapter redraws the whole wrapped list: the loading row may come or
     * go with the same change, so item-level notices could point past the end.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onAdapterDataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onAdapterDataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            onAdapterDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onAdapterDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onAdapterDataChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onAdapterDataChanged();
        }
    };

    @SuppressWarnings("unchecked")
    RecyclerPaginate(RecyclerView recyclerView, Callbacks callbacks, int loadingTriggerThreshold,
                     LoadingListItemCreator loadingListItemCreator) {
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
        this.loadingTriggerThreshold = loadingTriggerThreshold;

        // Order matters here: the adapter must be read before setAdapter replaces it, or the
        // wrapper would wrap itself.
        recyclerView.addOnScrollListener(onScrollListener);

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        wrapperAdapter = new WrapperAdapter(adapter, loadingListItemCreator);
        // The observer goes on the wrapped adapter, so changes the caller makes to its own adapter
        // reach onAdapterDataChanged.
        adapter.registerAdapterDataObserver(dataObserver);
        recyclerView.setAdapter(wrapperAdapter);

        // A list that is empty or too short to scroll gets no scroll events, so this check asks
        // for the first page.
        checkEndOffset();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void unbind() {
        recyclerView.removeOnScrollListener(onScrollListener);
        if (recyclerView.getAdapter() instanceof WrapperAdapter) {
            WrapperAdapter wrapper = (WrapperAdapter) recyclerView.getAdapter();
            RecyclerView.Adapter adapter = wrapper.getWrappedAdapter();
            // After this the wrapped adapter's changes no longer update the loading row.
            adapter.unregisterAdapterDataObserver(dataObserver);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Runs for every kind of change: the loading row follows hasLoadedAllItems, the whole wrapped
     * list is redrawn, and the end is checked again, because a short page may still leave the end
     * within the threshold and no scroll will follow.
     */
    private void onAdapterDataChanged() {
        wrapperAdapter.setDisplayLoadingRow(!callbacks.hasLoadedAllItems());
        wrapperAdapter.notifyDataSetChanged();
        checkEndOffset();
    }

    /**
     * Does nothing unless the layout manager is a LinearLayoutManager. The item count comes from
     * the wrapper and includes the loading row. Example: 20 items plus loading row = 21, 6
     * children, threshold 5: with the first visible item at 10, 21 - 6 = 15 <= 10 + 5, so more are
     * asked for; at 9, 15 <= 14 fails.
     */
    private void checkEndOffset() {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Near the end (or nothing in the list yet) and not busy: ask for more.
        if ((totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + loadingTriggerThreshold)
                || totalItemCount == 0) {
            // Relies on isLoading turning true as soon as onLoadMore starts a load; otherwise each
            // scroll event near the end calls it again.
            if (!callbacks.isLoading() && !callbacks.hasLoadedAllItems()) {
                callbacks.onLoadMore();
            }
        }
    }

    public static class Builder {

        private final RecyclerView recyclerView;
        private final Callbacks callbacks;
        private int loadingTriggerThreshold = 5;
        private LoadingListItemCreator loadingListItemCreator = LoadingListItemCreator.DEFAULT;

        public Builder(RecyclerView recyclerView, Callbacks callbacks) {
            this.recyclerView = recyclerView;
            this.callbacks = callbacks;
        }

        /**
         * How many items before the end the next load starts (default 5).
         */
        public Builder setLoadingTriggerThreshold(int threshold) {
            this.loadingTriggerThreshold = threshold;
            return this;
        }

        public Builder setLoadingListItemCreator(LoadingListItemCreator creator) {
            this.loadingListItemCreator = creator;
            return this;
        }

        /**
         * The list needs its adapter and layout manager before this is called.
         */
        public Paginate build() {
            // The constructor reads the adapter to wrap it and register an observer on it, and
            // checkEndOffset needs the layout manager, so both are checked first.
            if (recyclerView.getAdapter() == null) {
                throw new IllegalStateException("Adapter needs to be set!");
            }
            if (recyclerView.getLayoutManager() == null) {
                throw new IllegalStateException("LayoutManager needs to be set on the RecyclerView");
            }
            return new RecyclerPaginate(recyclerView, callbacks, loadingTriggerThreshold, loadingListItemCreator);
        }
    }
}
