/*
 * Clickable text span that hands each tap to a listener given at construction, so the caller
 * decides what a link does; with a null listener the span ignores taps.
 */
package com.quariria.fawcar.digitalkey.business.splash;

import android.text.style.ClickableSpan;
import android.view.View;

public class CustomUrlSpan extends ClickableSpan {
    private OnLinkClickListener mListener;

    /**
     * @param l 监听器
     */
    public CustomUrlSpan(OnLinkClickListener l) {
        mListener = l;
    }

    @Override
    public void onClick(View widget) {
        if (mListener != null) {
            mListener.onLinkClick(widget);
        }
    }

    /**
     * 事件处理监听
     */
    public interface OnLinkClickListener {
        /**
         * 点击事件
         *
         * @param view view
         */
        void onLinkClick(View view);
    }

}
