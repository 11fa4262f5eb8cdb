/*
 * A password field built from an EditText and a toggle image, inflated through data binding.
 * Construction reads the XML attributes into fields first and only then inflates, because
 * initViews and setEditView copy those fields into the binding. Tapping the image flips the
 * binding's showPassword flag and switches the EditText between hidden and visible password input.
 * The static helpers take the view as their first argument, so two-way data binding can push text
 * in with setText, read it back with getEditText and hear about edits through editTextAttrChanged.
 */
package com.quariria.fawcar.digitalkey.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.databinding.ViewPasswordEditBinding;
import com.quariria.library.impl.TextWatcherImpl;

/**
 * @class PasswordEditView
 * <p>
 *     密码输入框自定义控件EditText
 *     中间EditText用户密码   右边ImageView显示密码
 *     提示语 （hintText）、重力（editGravity）、最大长度（maxLength）、是否显示图标（hasShownIcon）
 * </p>
 */

public class PasswordEditView extends LinearLayout implements View.OnClickListener {
    private boolean hasShownIcon;
    private String hintText;
    private ViewPasswordEditBinding binding;
    private int editGravity;
    private int maxLength;

    /**
     * Adds a watcher to the inner EditText that calls listener.onChange after every text change,
     * so the bound value can then be read back through getEditText.
     */
    public static void editTextAttrChanged(com.quariria.fawcar.digitalkey.base.widget.PasswordEditView view, InverseBindingListener listener) {
        view.getCenterEdit().addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                listener.onChange();
            }
        });
    }

    public static void setText(com.quariria.fawcar.digitalkey.base.widget.PasswordEditView view, String value) {
        CharSequence oldText = view.getCenterEdit().getText();
        // Returning early when nothing differs keeps setText from rewriting the field, which would
        // fire the watcher added in editTextAttrChanged and move the cursor. A null value counts
        // as equal to an empty field: with value null and an empty field, the method returns
        // without touching the text.
        if (value == oldText || (value == null && oldText.length() == 0)) {
            return;
        }

        // Compares content as well, so text that is equal but held in a different object is also
        // left alone, e.g. the String "abc" against an Editable holding abc.
        if (oldText.toString().equals(value)) {
            return;
        }
        view.getCenterEdit().setText(value);
    }

    public static String getEditText(com.quariria.fawcar.digitalkey.base.widget.PasswordEditView view) {
        return view.getCenterEdit().getText().toString();
    }

    /**
     * Passes a bound boolean to setShowPassword, so true shows the password as plain text and
     * false hides it.
     */
    public static void setPwdVisibility(com.quariria.fawcar.digitalkey.base.widget.PasswordEditView view, boolean visible) {
        view.setShowPassword(visible);
    }

    public EditText getCenterEdit() {
        return binding.editCenter;
    }

    public ImageView getShowPwdImg() {
        return binding.imgRight;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right:
                // Reads the current flag from the binding rather than from a field, so the toggle
                // stays in step with values set through the binding or through setPwdVisibility.
                setShowPassword(!binding.getShowPassword());
                break;
            default:
                break;

        }
    }

    public void setShowPassword(boolean showPwd) {
        binding.setShowPassword(showPwd);
        if (showPwd) {
            binding.editCenter.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            binding.editCenter.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        // Moves the cursor after the last character once the input type has changed, so the user
        // keeps typing at the end.
        binding.editCenter.setSelection(binding.editCenter.getText().length());
    }

    public PasswordEditView(Context context) {
        this(context, null);
    }

    public PasswordEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        // Attributes must be read before initViews, which applies hintText, editGravity, maxLength
        // and hasShownIcon to the layout.
        initFromAttributes(context, attrs);
        initViews();
    }

    /***
     * 根据xml设置提示语 （hintText）、重力（editGravity）、最大长度（maxLength）、是否显示图标（hasShownIcon）
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        // Values are read by index into the styleable array. Without XML attributes, maxLength
        // falls back to 6, editGravity to 0 and hasShownIcon to true, while hintText stays null.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.PasswordEditView);
        if (a != null) {
            hintText = a.getString(2);
            editGravity = a.getInt(0, 0);
            maxLength = a.getInt(3, 6);
            hasShownIcon = a.getBoolean(1, true);
        }
        if (a != null) {
            a.recycle();
        }
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(inflater, R.layout.view_password_edit, this, true);
        binding.setHintText(getResources().getString(R.string.please_input_password));
        setEditView();
        binding.imgRight.setOnClickListener(this);
        // Only the binding flag is set here. The EditText keeps the input type its layout gives it
        // until setShowPassword is called.
        binding.setShowPassword(false);
        binding.setHasShownIcon(hasShownIcon);
    }

    /**
     * 根据xml设置提示语 （hintText）、重力（editGravity）、最大长度（maxLength）
     */
    private void setEditView() {
        // This sets the hint again from the xml value, when one is given, after initViews set the default string.
        if (hintText != null) {
            binding.setHintText(hintText);
        }
        binding.editCenter.setGravity(editGravity);
        // A maxLength of zero or less leaves the field without a length limit. With 6, a seventh
        // typed character is dropped. setFilters replaces any filters the layout put on the
        // EditText.
        if (maxLength > 0) {
            InputFilter[] inputFilter = {new InputFilter.LengthFilter(maxLength)};
            binding.editCenter.setFilters(inputFilter);
        }
    }

}
