/*
 * A row with text on the left and an image on the right, inflated through data binding. The
 * constructor reads the XML attributes into fields before inflating, so initViews can copy the
 * text and the drawable into the layout. The onlyClickImg flag read at that point later decides
 * whether click listeners go to the whole row or only to the image.
 */
package com.quariria.fawcar.digitalkey.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.databinding.ViewTextImageBinding;

/**
 * @class TextImageView
 * 属性：文本内容（leftText）、是否仅右边图片响应点击 （onlyClickImg）、右边资源文件（rightDrawable）
 */
public class TextImageView extends LinearLayout {
    private String leftText;
    private boolean onlyClickImg;
    private Drawable rightDrawable = null;
    private ViewTextImageBinding binding;

    /**
     * Static helper that takes the view as its first argument and sets the right image from a
     * drawable.
     */
    public static void setRightImg(TextImageView view, Drawable drawable){
        view.setRightImgSrc(drawable);
    }

    @Override
    public void setOnClickListener(OnClickListener v) {
        // onlyClickImg is fixed at construction. When it is true, a listener set later fires only
        // for taps on the image; otherwise it covers the whole row.
        if (onlyClickImg) {
            binding.imgRight.setOnClickListener(v);
        } else {
            super.setOnClickListener(v);
        }
    }

    public void setRightImgSrc(Drawable drawable) {
        binding.imgRight.setImageDrawable(drawable);
    }

    public TextImageView(Context context) {
        this(context, null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes come first because initViews reads leftText and rightDrawable from the
        // fields.
        initFromAttributes(context, attrs);
        initViews();
    }

    /***
     * 保存xml里设置的 文本内容（leftText）、是否仅右边图片响应点击 （onlyClickImg）、右边资源文件（rightDrawable）属性值。
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TextImageView);
        if (a != null) {
            // Values are read by index into the styleable array. onlyClickImg defaults to false,
            // and leftText and rightDrawable stay null when their attributes are absent.
            leftText = a.getString(0);
            onlyClickImg = a.getBoolean(1, false);
            rightDrawable = a.getDrawable(2);
        }
        if (a != null) {
            a.recycle();
        }
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater != null){
         binding = DataBindingUtil.inflate(inflater, R.layout.view_text_image, this, true);
         // An empty or missing leftText keeps whatever text the layout defines, and a null
         // drawable keeps the layout's own image.
         if (!TextUtils.isEmpty(leftText)) {
              binding.txtLeft.setText(leftText);
         }
         if (rightDrawable != null) {
              binding.imgRight.setImageDrawable(rightDrawable);
         }
        }
    }

}
