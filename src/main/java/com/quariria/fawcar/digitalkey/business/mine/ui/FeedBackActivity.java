/*
 * Hosts the feedback screen as a single fragment added on first creation.
 */
package com.quariria.fawcar.digitalkey.business.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.library.utils.FragmentOps;

/**
 * 意见反馈: hosts FeedBackFragment, whose back press after a sent feedback closes this screen.
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * A plain start with no extras and no result expected.
     */
    public static void startFeedBackActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores FeedBackFragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            FragmentOps.initFragment(getSupportFragmentManager(), new FeedBackFragment(), FeedBackFragment.TAG);
        }
    }
}
