package com.quariria.library.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab host for fragments: each tab is a tag, a fragment class and the id of its indicator view.
 * The fragment of the current tab is shown in the content container, the others are kept but
 * hidden, and the current tab's indicator view is marked selected. The host does not listen to
 * the indicator views; the activity calls setCurrentTabByTag from its own click handling.
 */
public class FragmentTabHost extends FrameLayout {

    /**
     * onTabClick for every setCurrentTabByTag of a known tag; onTabChange when it differs from
     * the current tab.
     */
    public interface TabHostListener {
        void onTabClick(int currentTabId, String currentTag);

        void onTabChange(int currentTabId, String currentTag);
    }

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        final int tabViewId;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args, int tabViewId) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
            this.tabViewId = tabViewId;
        }
    }

    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int tabIndexId;
    private int containerId;
    private TabInfo currentTab;
    private TabHostListener tabHostListener;

    public FragmentTabHost(Context context) {
        this(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param tabIndexId  id of the view holding the indicator views
     * @param containerId id of the container the tab fragments are put into
     */
    public void setUp(Context context, FragmentManager manager, int tabIndexId, int containerId) {
        this.context = context;
        this.fragmentManager = manager;
        this.tabIndexId = tabIndexId;
        this.containerId = containerId;
    }

    public void addTab(String tag, Class<?> clss, Bundle args, int tabViewId) {
        TabInfo info = new TabInfo(tag, clss, args, tabViewId);
        if (fragmentManager != null) {
            // After the activity is recreated the fragment is still in the manager; it is reused
            // and stays hidden until its tab is chosen.
            info.fragment = fragmentManager.findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isHidden()) {
                fragmentManager.beginTransaction().hide(info.fragment).commitAllowingStateLoss();
            }
        }
        tabs.add(info);
    }

    public void setTabHostListener(TabHostListener listener) {
        this.tabHostListener = listener;
    }

    public void setCurrentTabByTag(String tag) {
        TabInfo newTab = null;
        for (TabInfo info : tabs) {
            if (info.tag.equals(tag)) {
                newTab = info;
                break;
            }
        }
        if (newTab == null || fragmentManager == null) {
            return;
        }
        if (tabHostListener != null) {
            tabHostListener.onTabClick(newTab.tabViewId, newTab.tag);
        }
        if (newTab == currentTab) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (currentTab != null && currentTab.fragment != null) {
            ft.hide(currentTab.fragment);
        }
        if (newTab.fragment == null) {
            newTab.fragment = fragmentManager.getFragmentFactory()
                    .instantiate(getContext().getClassLoader(), newTab.clss.getName());
            newTab.fragment.setArguments(newTab.args);
            ft.add(containerId, newTab.fragment, newTab.tag);
        } else {
            ft.show(newTab.fragment);
        }
        ft.commitAllowingStateLoss();
        currentTab = newTab;
        updateIndicators();
        if (tabHostListener != null) {
            tabHostListener.onTabChange(newTab.tabViewId, newTab.tag);
        }
    }

    private void updateIndicators() {
        for (TabInfo info : tabs) {
            View tabView = findTabView(info.tabViewId);
            if (tabView != null) {
                tabView.setSelected(info == currentTab);
            }
        }
    }

    private View findTabView(int id) {
        View tabIndex = null;
        if (context instanceof Activity) {
            tabIndex = ((Activity) context).findViewById(tabIndexId);
        }
        if (tabIndex == null) {
            tabIndex = getRootView().findViewById(tabIndexId);
        }
        return tabIndex != null ? tabIndex.findViewById(id) : null;
    }
}
