package com.quariria.fawcar.digitalkey.base.ui.fragment;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.library.recycler.BaseRecyclerView;
import com.quariria.library.recycler.RecyclerAdapter;

/**
 * A page with a list: the page's BaseRecyclerView (set with setBaseRecyclerView from
 * onViewCreated) gets a vertical layout and the page's RecyclerAdapter, and its pull-to-refresh
 * and load-more reach onRefresh() and onLoadMore(). The view model's loadComplete tells whether
 * everything is loaded (and ends the current load); showRefresh drives the refresh spinner.
 */
public abstract class BaseListFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends BaseFragment<V, VM> {

    protected RecyclerAdapter adapter = new RecyclerAdapter();
    protected BaseRecyclerView baseRecyclerView;

    private final BaseRecyclerView.CallBacks listCallBacks = new BaseRecyclerView.CallBacks() {
        @Override
        public void onRefresh() {
            BaseListFragment.this.onRefresh();
        }

        @Override
        public void onLoadMore() {
            BaseListFragment.this.onLoadMore();
        }
    };

    protected void setBaseRecyclerView(BaseRecyclerView recyclerView) {
        this.baseRecyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        setItemDecoration();
        // The page's first load was started from initData and counts as the current load, so
        // load-more waits until the view model reports loadComplete.
        recyclerView.setOnLoading(true);
        recyclerView.setCallBacks(listCallBacks);
    }

    /**
     * Item decoration of the list; none by default.
     */
    protected void setItemDecoration() {
    }

    /**
     * Pull-to-refresh; the page reloads its first page.
     */
    protected void onRefresh() {
    }

    /**
     * The list reached its end while more items remain; the page loads the next page.
     */
    protected void onLoadMore() {
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        if (viewModel == null) {
            return;
        }
        viewModel.getLoadComplete().observe(this, allLoad -> {
            if (baseRecyclerView != null) {
                baseRecyclerView.setAllLoad(allLoad != null && allLoad);
                baseRecyclerView.setRefreshing(false);
            }
        });
        viewModel.getShowRefresh().observe(this, refreshing -> {
            if (baseRecyclerView != null) {
                baseRecyclerView.setRefreshing(refreshing != null && refreshing);
            }
        });
    }
}
