/*
 * A row of two texts whose left and right strings come from XML attributes and are handed to a
 * data-binding layout. The right TextView can also be written and read through static helpers that
 * take the view as their first argument. The write helper skips updates that would not change the
 * shown text.
 */
package com.quariria.fawcar.digitalkey.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.databinding.ViewTwoTextBinding;

/**
 * @class TwoTextView
 * 属性：左侧文本内容（leftText） 右侧文本内容（rightText）
 */
public class TwoTextView extends LinearLayout {
    private String leftText;
    private String rightText;
    private ViewTwoTextBinding binding;

    /**
     * Returns early when the new value matches the shown text by reference or by content, or is
     * null while the view is empty. Equal values therefore never rewrite the TextView. For
     * example, "-60" against a view already showing -60 leaves the view untouched.
     */
    public static void setRssiText(TwoTextView view, String value) {
        CharSequence oldText = view.getRightText().getText();
        if (value == oldText || (value == null && oldText.length() == 0)) {
            return;
        }

        if (oldText.toString().equals(value)) {
            return;
        }
        view.getRightText().setText(value);
    }

    public static String getRssiText(TwoTextView view) {
        return view.getRightText().getText().toString();
    }

    /**
     * The right text view is the binding's tvRssi, shared by both static helpers.
     */
    public TextView getRightText() {
        return binding.tvRssi;
    }

    public TwoTextView(Context context) {
        this(context, null);
    }

    public TwoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read first because initViews passes leftText and rightText to the
        // binding. Either one stays null when its attribute is missing.
        initFromAttributes(context, attrs);
        initViews();
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TwoTextView);
        if (a != null) {
            leftText = a.getString(0);
            rightText = a.getString(1);
        }
        if (a != null) {
            a.recycle();
        }
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_two_text, this, true);
        binding.setLeftText(leftText);
        binding.setRightText(rightText);
    }
}
