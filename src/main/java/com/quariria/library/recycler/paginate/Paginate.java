package com.quariria.library.recycler.paginate;

import androidx.recyclerview.widget.RecyclerView;

import com.quariria.library.recycler.paginate.recycler.RecyclerPaginate;

/**
 * Load-more for a RecyclerView: when the user scrolls to within a threshold of the end, and the
 * callbacks say nothing is loading and not everything is loaded, onLoadMore is called. While
 * items remain to be loaded a loading row is shown at the end of the list.
 */
public abstract class Paginate {

    public interface Callbacks {
        void onLoadMore();

        boolean isLoading();

        boolean hasLoadedAllItems();
    }

    /**
     * Stops watching the list and gives it back its own adapter.
     */
    public abstract void unbind();

    public static RecyclerPaginate.Builder with(RecyclerView recyclerView, Callbacks callback) {
        return new RecyclerPaginate.Builder(recyclerView, callback);
    }
}
