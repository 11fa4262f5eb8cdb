/*
 * Round control button showing an image over a name label, both taken from layout attributes when
 * present. The constructor reads the attributes, inflates the children and then fills them;
 * showViews relies on this order because it writes into the views that initViews finds. setEnabled
 * also restyles the children, so a disabled button shows a stroked background, 30% image alpha and
 * a different label colour.
 */
package com.quariria.fawcar.digitalkey.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quariria.fawcar.digitalkey.R;

public class ControlButton extends FrameLayout {

    private ImageView btnImg;

    private TextView btnName;

    private String nameText;

    private int resId;

    public ControlButton(Context context) {
        this(context, null);
    }

    public ControlButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ControlButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs);
        initViews();
        showViews();
    }

    /**
     * A missing icon attribute gives resource id 0, which showViews treats as no image, leaving
     * the layout's default.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ControlButton);
        if (ta != null) {
            nameText = ta.getString(1);
            resId = ta.getResourceId(0, 0);
        }
        if (ta != null) {
            ta.recycle();
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_control_button, this);
        btnImg = findViewById(R.id.img_control_btn);
        btnName = findViewById(R.id.txt_control_name);
    }

    private void showViews() {
        if (!TextUtils.isEmpty(nameText)) {
            btnName.setText(nameText);
        }
        if (resId != 0) {
            btnImg.setImageResource(resId);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        btnImg.setBackgroundResource(enabled ? R.drawable.bg_oval_265ac8fa : R.drawable.bg_oval_stroke_4c0ebeff);
        btnImg.setAlpha(enabled ? 1f : 0.3f);
        // Both colour strings are eight hex digits, which Color.parseColor reads as alpha first,
        // then red, green and blue.
        btnName.setTextColor(Color.parseColor(enabled ? "#7304040f" : "#38000019"));
    }

}
