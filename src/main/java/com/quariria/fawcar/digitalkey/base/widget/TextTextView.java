/*
 * A horizontal pair of TextViews: the left one holds a label with an optional icon, the right one
 * a value, a hint and an optional trailing icon. Unlike the data-binding widgets, this one
 * inflates its layout first and reads the XML attributes afterwards. That order matters because
 * initFromAttributes ends by calling showViews, which writes straight into the two TextViews.
 * Click listeners go to the right TextView unless the onlyClickRightView attribute is false.
 */
package com.quariria.fawcar.digitalkey.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.library.utils.UiOps;

/**
 * @class TextTextView
 * <p>
 *     Description:两个TextView
 *     左边TextView加载资源LeftDrawable   右边TextView显示文本右Text 提示RightHintText 文本颜色RightTxt  文本大小RightTxtSize
 *
 * </p>
 */
public class TextTextView extends LinearLayout {
    private String leftText;
    private String rightText;
    private String rightHintText;
    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private int leftTxtColor;
    private int leftTextSize;
    private int rightTxtColor;
    private int rightTextSize;
    /**
     * This true initializer is overwritten by initFromAttributes, whose default is also true.
     */
    private boolean onlyClickRightView = true;
    private TextView rightView;
    private TextView leftView;

    public TextTextView(Context context) {
        this(context, null);
    }

    public TextTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        // initViews must run first, because showViews, reached through initFromAttributes, uses
        // leftView and rightView.
        initViews();
        initFromAttributes(context, attrs);
    }

    /**
     * 读取xml里设置的左右文字、图标、颜色、字号和是否仅右侧响应点击，然后显示
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable
                .TextTextView);
        if (a != null) {
            // Values are read by index into the styleable array. Both colours default to black and
            // both text sizes to 14.
            leftText = a.getString(1);
            leftDrawable = a.getDrawable(0);
            leftTxtColor = a.getColor(2, Color.BLACK);
            leftTextSize = a.getInteger(3, 14);
            rightText = a.getString(8);
            rightDrawable = a.getDrawable(7);
            rightHintText = a.getString(6);
            rightTxtColor = a.getColor(9, Color.BLACK);
            rightTextSize = a.getInteger(10, 14);
            onlyClickRightView = a.getBoolean(4, true);
        }
        if (a != null) {
            a.recycle();
        }

        showViews();
    }

    /**
     * 加载布局并获取左右两个TextView
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.view_text_text, this);
        leftView = findViewById(R.id.txt_left_view);
        rightView = findViewById(R.id.txt_right_view);
    }

    /**
     * 显示左右两个按钮文字内容和图标
     */
    private void showViews() {
        // An empty leftText keeps the layout's text, but the colour, the size and a non-null
        // drawable are applied either way.
        if (!TextUtils.isEmpty(leftText)) {
            leftView.setText(leftText);
        }
        leftView.setTextColor(leftTxtColor);
        leftView.setTextSize(leftTextSize);
        setLeftDrawable(leftDrawable);

        if (!TextUtils.isEmpty(rightText)) {
            rightView.setText(rightText);
            // The right colour is set only together with non-empty right text, so a view showing
            // just a hint keeps its layout text colour.
            rightView.setTextColor(rightTxtColor);
        }
        if (!TextUtils.isEmpty(rightHintText)) {
            rightView.setHint(rightHintText);
        }
        // setTextSize with a single argument treats the value as sp, so the default 14 becomes
        // 14sp.
        rightView.setTextSize(rightTextSize);
        if (rightDrawable != null) {
            // setCompoundDrawables needs bounds set on the drawable beforehand, so its intrinsic
            // size is used. The 5dp gap is converted to pixels through UiOps.dip2px.
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            rightView.setCompoundDrawablePadding(UiOps.dip2px(5));
            rightView.setCompoundDrawables(null, null, rightDrawable, null);
        }
    }

    /**
     * 返回右边TextView的视图对象
     */
    public TextView getRightView() {
        return rightView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * 设置LeftDrawable
     */
    public void setLeftDrawable(Drawable drawable) {
        // A null drawable is ignored rather than clearing an icon that is already shown.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            leftView.setCompoundDrawablePadding(UiOps.dip2px(5));
            leftView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 设置左侧文字
     */
    public void setLeftText(String s) {
        leftView.setText(s);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // With the default of true, a listener set on this view fires only for taps on the right
        // TextView.
        if (onlyClickRightView) {
            rightView.setOnClickListener(l);
        } else {
            super.setOnClickListener(l);
        }

    }

    /**
     * 设置右侧文字
     */
    public void setRightText(String s) {
        rightView.setText(s);
    }

    public void setShowRightRes(boolean flag) {
        // Passing false removes every compound drawable from the right TextView. Passing true does
        // nothing and does not bring the icon back.
        if (!flag) {
            rightView.setCompoundDrawables(null, null, null, null);
        }
    }

}
