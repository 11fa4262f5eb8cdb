/*
 * While displayLoadingRow is set, positions 0 to n-1 go to the wrapped adapter unchanged and
 * position n is the loading row. Holders are created by view type and bound by position, each
 * routed either to the wrapped adapter or to the loading creator.
 */
package com.quariria.library.recycler.paginate.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps the list's own adapter and adds one loading row after its items while shown.
 */
class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A wrapped adapter view type equal to this value would get its holders from the loading
     * creator instead.
     */
    static final int ITEM_VIEW_TYPE_LOADING = Integer.MAX_VALUE - 50;

    private final RecyclerView.Adapter wrappedAdapter;
    private final LoadingListItemCreator loadingListItemCreator;
    /**
     * Starts true, so the loading row shows from the start until RecyclerPaginate's first data
     * change sets it from hasLoadedAllItems.
     */
    private boolean displayLoadingRow = true;

    WrapperAdapter(RecyclerView.Adapter adapter, LoadingListItemCreator creator) {
        this.wrappedAdapter = adapter;
        this.loadingListItemCreator = creator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_LOADING) {
            return loadingListItemCreator.onCreateViewHolder(parent, viewType);
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isLoadingRow(position)) {
            loadingListItemCreator.onBindViewHolder(holder, position);
        } else {
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // With 20 wrapped items this is 21 while the loading row shows, and 20 once it is hidden.
        return displayLoadingRow ? wrappedAdapter.getItemCount() + 1 : wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isLoadingRow(position) ? ITEM_VIEW_TYPE_LOADING : wrappedAdapter.getItemViewType(position);
    }

    RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    /**
     * Whether the loading row follows the items; the caller notifies the change.
     */
    void setDisplayLoadingRow(boolean displayLoadingRow) {
        this.displayLoadingRow = displayLoadingRow;
    }

    boolean isLoadingRow(int position) {
        // With 20 wrapped items and the row shown, only position 20 is the loading row.
        return displayLoadingRow && position == getLoadingRowPosition();
    }

    private int getLoadingRowPosition() {
        // -1 when the row is hidden, so no position can match.
        return displayLoadingRow ? getItemCount() - 1 : -1;
    }
}
