/*
 * Deprecated row with a left and a right TextView, each taking its text, colour, size and an
 * optional compound drawable from layout attributes. Unlike the edit views, the constructor
 * inflates first, because initFromAttributes ends by calling showViews, which writes into both
 * TextViews. The static methods give two-way binding over the right text, and setShowRightRes can
 * strip the right drawable after setup.
 */
package com.quariria.fawcar.digitalkey.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.library.impl.TextWatcherImpl;
import com.quariria.library.utils.UiOps;

@Deprecated
public class HeadTailTextView extends LinearLayout {

    private Drawable leftDrawable, rightDrawable;

    private String leftText, rightText, hintText;

    private int leftTxtColor, rightTxtColor, leftTextSize, rightTextSize, paddingStart;

    private TextView leftView, rightView;

    private boolean showRightRes = true;

    public HeadTailTextView(Context context) {
        this(context, null);
    }

    public HeadTailTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadTailTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        initViews();
        initFromAttributes(context, attrs);
    }

    /**
     * Defaults are black text and size 14 on both sides, zero padding, and null for absent strings
     * and drawables.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HeadTailTextView);
        if (ta != null) {
            leftText = ta.getString(7);
            leftDrawable = ta.getDrawable(6);
            leftTxtColor = ta.getColor(1, Color.BLACK);
            // getInteger reads a plain integer, and setTextSize later treats it as sp, so 14 means
            // 14sp.
            leftTextSize = ta.getInteger(2, 14);
            rightText = ta.getString(9);
            rightDrawable = ta.getDrawable(3);
            // getDimension converts to pixels and the cast truncates, e.g. 10.5px becomes 10.
            paddingStart = (int) ta.getDimension(8, 0f);
            hintText = ta.getString(0);
            rightTxtColor = ta.getColor(4, Color.BLACK);
            rightTextSize = ta.getInteger(5, 14);
        }
        if (ta != null) {
            ta.recycle();
        }
        showViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_head_tail, this);
        leftView = findViewById(R.id.txt_left_view);
        rightView = findViewById(R.id.txt_right_view);
    }

    private void showViews() {
        // The padding is applied only when left text exists, and the same value goes to both the
        // left and right sides of the label.
        if (!TextUtils.isEmpty(leftText)) {
            leftView.setText(leftText);
            leftView.setPadding(paddingStart, leftView.getPaddingTop(), paddingStart, leftView.getPaddingBottom());
        }
        // Colour and size are set even without left text, so a later setLeftText picks them up.
        leftView.setTextColor(leftTxtColor);
        leftView.setTextSize(leftTextSize);
        setLeftDrawable(leftDrawable);
        // The right colour is applied only when right text was given; otherwise the right view
        // keeps its layout colour, including for the hint.
        if (!TextUtils.isEmpty(rightText)) {
            rightView.setText(rightText);
            rightView.setTextColor(rightTxtColor);
        }
        if (!TextUtils.isEmpty(hintText)) {
            rightView.setHint(hintText);
        }
        rightView.setTextSize(rightTextSize);
        // showRightRes is still true at this point during construction, so any right drawable from
        // attributes is attached; setShowRightRes(false) removes it afterwards.
        if (rightDrawable != null && showRightRes) {
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            rightView.setCompoundDrawablePadding(UiOps.dip2px(5));
            rightView.setCompoundDrawables(null, null, rightDrawable, null);
        }
    }

    public void setLeftText(String leftText) {
        leftView.setText(leftText);
    }

    public void setRightText(String rightText) {
        rightView.setText(rightText);
    }

    public TextView getRightView() {
        return rightView;
    }

    /**
     * setCompoundDrawables needs explicit bounds, so the drawable's intrinsic size is used, with
     * 5dp between it and the text. A null drawable changes nothing.
     */
    public void setLeftDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            leftView.setCompoundDrawablePadding(UiOps.dip2px(5));
            leftView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Skips the write when the right text already matches, which keeps the watcher from firing and
     * notifying the binding again. A null text over non-empty text clears it.
     */
    public static void setRightText(HeadTailTextView view, String text) {
        CharSequence oldText = view.getRightView().getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (oldText.toString().equals(text)) {
            return;
        }
        view.getRightView().setText(text);
    }

    public static void setRightResShown(HeadTailTextView view, boolean isShow) {
        view.setShowRightRes(isShow);
    }

    public static String getRightText(HeadTailTextView view) {
        return view.getRightView().getText().toString();
    }

    public static void rightTextAttrChanged(HeadTailTextView view, final InverseBindingListener listener) {
        view.getRightView().addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                listener.onChange();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Turning the flag back on does not re-attach the drawable, because showViews runs only during
     * construction.
     */
    public void setShowRightRes(boolean showRightRes) {
        this.showRightRes = showRightRes;
        if (!showRightRes) {
            rightView.setCompoundDrawables(null, null, null, null);
        }
    }

}
