/*
 * Static view helpers: one applies StatusBarUtil's status-bar fit to a view, and one sets a view's
 * height as a fraction of the screen width.
 */
package com.quariria.fawcar.digitalkey.business;

import android.view.View;
import android.view.ViewGroup;

import com.quariria.library.utils.StatusBarUtil;
import com.quariria.library.utils.UiOps;

public class BindAdapter {
    public static void fitStatusBar(View v, boolean isLight) {
        StatusBarUtil.fitStatusBar(v.getContext(), v);
    }

    public static void scaleDisplayByScreenWidth(View v, float scale) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();

        // The view must already have layout params, or lp is null here. Example: on a
        // 1080-pixel-wide screen, a scale of 0.5 gives a height of 540, and the int cast drops any
        // fraction.
        lp.height = (int) (UiOps.getScreenWidth(v.getContext()) * scale);
    }

    public static void activeHide(View view, String checkValue) {

    }

    public static void activeVisibility(View view, String checkValue) {

    }

}
