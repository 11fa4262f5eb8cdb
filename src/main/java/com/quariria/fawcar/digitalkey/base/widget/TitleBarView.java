/*
 * A vertical title bar holding a status-bar spacer, a back or close icon, a centred title, and a
 * right-hand area that shows either text or a custom layout. The layout is inflated and its views
 * are looked up before the XML attributes are read, because initFromAttributes writes into those
 * views directly. Tapping the back icon calls onBackPressed on the hosting Activity. Static
 * helpers let the enabled state of the right-hand area be set from outside.
 */
package com.quariria.fawcar.digitalkey.base.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.InverseBindingListener;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.library.utils.UiOps;

/**
 * @class TitleBarView
 */
public class TitleBarView extends LinearLayout implements View.OnClickListener {
    private AppCompatTextView titleTxt;
    private AppCompatTextView rightTxt;
    private AppCompatImageView backImg;
    private FrameLayout rightLayout;
    private String titleText = "";
    private String rightText = "";
    /**
     * -1 means no custom right layout was given; getResourceId returns the same value as its
     * default.
     */
    private int rightLayoutId = -1;
    private boolean fitStatusBar;
    private boolean noBack;
    private int backStyle = 0;
    private int titleTextSize;
    private Space space;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        // The views must exist before initFromAttributes, which sets the icon, title, text size
        // and right content on them.
        initViews();
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        if (a != null) {
            // Values are read by index into the styleable array. Missing attributes leave
            // titleText and rightText null, rightLayoutId at -1, both flags false, the title size
            // at 17 and backStyle at 0.
            titleText = a.getString(0);
            rightText = a.getString(4);
            rightLayoutId = a.getResourceId(3, -1);
            fitStatusBar = a.getBoolean(1, false);
            noBack = a.getBoolean(2, false);
            titleTextSize = a.getInteger(6, 17);
            backStyle = a.getInteger(5, 0);
            a.recycle();
        }
        // backStyle 0 picks the grey back icon and any other value picks the close icon. noBack
        // hides the icon with GONE, so it takes no space.
        backImg.setImageResource(backStyle == 0 ? R.drawable.icon_back_grey : R.drawable.icon_close);
        backImg.setVisibility(noBack ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(titleText)) {
            titleTxt.setText(titleText);
        }
        // The size is applied in sp, so the default 17 becomes 17sp.
        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        if (!TextUtils.isEmpty(rightText)) {
            rightTxt.setText(rightText);
        }
        if (rightLayoutId != -1) {
            // A given layout id is inflated into the right-hand area, replacing what was there.
            setRightLayout(rightLayoutId);
        }
    }


    private void initViews() {
        View.inflate(getContext(), R.layout.view_title_bar, this);
        backImg = findViewById(R.id.img_title_bar_left);
        titleTxt = findViewById(R.id.txt_title_bar_center);
        rightLayout = findViewById(R.id.flayout_title_bar_right);
        rightTxt = findViewById(R.id.txt_title_bar_right);
        // Only the back icon is routed to onClick. The right-hand area gets its listener through
        // setRightClickListener.
        backImg.setOnClickListener(this);
        space = findViewById(R.id.space_title_bar_status);


    }

    public AppCompatImageView getBackImg() {
        return backImg;
    }

    public FrameLayout getRightLayout() {
        return rightLayout;
    }

    public AppCompatTextView getRightTxt() {
        return rightTxt;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fitStatusBar) {
            // When fitStatusBar is set, the spacer takes the height returned by
            // UiOps.getStatusBarHeight, which pushes the bar content below the status bar.
            // Otherwise the spacer keeps its layout height.
            space.getLayoutParams().height = UiOps.getStatusBarHeight(getContext());
        }
    }

    public static void rightEnabledAttrChanged(TitleBarView view, InverseBindingListener listener) {

    }

    public static void setRightEnabled(TitleBarView view, boolean status) {
        // Sets the enabled state on the right container and on the right text together.
        view.getRightLayout().setEnabled(status);
        view.getRightTxt().setEnabled(status);
    }

    public static boolean getRightEnabled(HeadTailTextView view) {
        return view.getRightView().isEnabled();
    }

    private void addDivider() {
        // Appends a 1dp full-width line as the last child. With vertical orientation it sits below
        // everything added before it.
        View v = new View(getContext());
        v.setBackgroundColor(Color.parseColor("#eaeaea"));
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, UiOps.dip2px(1));
        addView(v, params);
    }

    public void setRightLayout(int layoutId) {
        // The layout is inflated without a parent and then added with MATCH_PARENT params.
        // removeAllViews runs first, so earlier contents of the area are dropped.
        View view = View.inflate(getContext(), layoutId, null);
        rightLayout.removeAllViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rightLayout.addView(view, layoutParams);
    }

    public void setRightClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        titleTxt.setText(titleText);
    }

    public void setBackImg(int resId) {
        backImg.setImageResource(resId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_title_bar_left:
                // Only an Activity context triggers onBackPressed; with any other context the tap
                // does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
                break;
            default:
                break;
        }
    }
}
