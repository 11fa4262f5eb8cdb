package com.quariria.fawcar.digitalkey.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Keeps the focused input of a scrolling page above the soft keyboard: whenever the visible part
 * of the window shrinks because the keyboard opens, the scroll view is scrolled so that the
 * focused view ends just above the keyboard.
 */
public class ScrollEditView {

    /**
     * A shrink smaller than this fraction of the screen is taken for bars, not a keyboard.
     */
    private static final float KEYBOARD_MIN_RATIO = 0.15f;

    public static void changeScrollView(Activity activity, NestedScrollView scrollView) {
        if (activity == null || scrollView == null) {
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            int screenHeight = decorView.getRootView().getHeight();
            int keyboardHeight = screenHeight - visible.bottom;
            if (keyboardHeight <= screenHeight * KEYBOARD_MIN_RATIO) {
                return;
            }
            View focused = activity.getCurrentFocus();
            if (focused == null || !isInside(focused, scrollView)) {
                return;
            }
            int[] location = new int[2];
            focused.getLocationInWindow(location);
            int focusedBottom = location[1] + focused.getHeight();
            int covered = focusedBottom - visible.bottom;
            if (covered > 0) {
                scrollView.smoothScrollBy(0, covered);
            }
        });
    }

    private static boolean isInside(View child, View parent) {
        View view = child;
        while (view != null) {
            if (view == parent) {
                return true;
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return false;
    }
}
