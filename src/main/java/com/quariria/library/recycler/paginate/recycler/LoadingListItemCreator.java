/*
 * Builds and binds the extra row that WrapperAdapter puts after the list's items. DEFAULT is used
 * unless RecyclerPaginate.Builder is given another creator.
 */
package com.quariria.library.recycler.paginate.recycler;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes the loading row shown at the end of a paginated list.
 */
public interface LoadingListItemCreator {

    /**
     * viewType is WrapperAdapter.ITEM_VIEW_TYPE_LOADING, passed on unchanged.
     */
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * position is the last position of the wrapped list, where the loading row sits.
     */
    void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * A full-width row with a spinner in its centre.
     */
    LoadingListItemCreator DEFAULT = new LoadingListItemCreator() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout layout = new FrameLayout(parent.getContext());
            // RecyclerView layout params make the row as wide as the list, so the centred spinner
            // sits in the middle of the list.
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            layout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass holds the row.
            return new RecyclerView.ViewHolder(layout) {
            };
        }

        // The row carries no data, so there is nothing to bind.
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }
    };
}
