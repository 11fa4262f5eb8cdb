package com.quariria.fawcar.digitalkey.business.guide.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of pre-built guide layouts, adding and removing the same view objects as the
 * pager asks.
 */
public class GuideAdapter extends PagerAdapter {
    private List<LinearLayout> views;

    @Override
    public int getCount() {
        // Reports zero pages until setViews has been called.
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each page returns its own view as the key, which is why isViewFromObject can compare by
        // identity; destroyItem only detaches it, so the list keeps it for reuse.
        LinearLayout view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    public void setViews(List<LinearLayout> views) {
        this.views = views;
    }
}
