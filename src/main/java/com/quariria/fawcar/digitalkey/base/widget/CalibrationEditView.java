/*
 * Compound input row inflated through data binding, with a left label, a hint and a centre
 * EditText limited to two characters on a phone-style keyboard. The constructor reads the layout
 * attributes before inflating, because initViews pushes those values into the binding. The static
 * methods form a two-way binding trio around the centre field: read its text, notify an
 * InverseBindingListener on each change, and write text only when it differs.
 */
package com.quariria.fawcar.digitalkey.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.databinding.ViewCalibrationEditBinding;
import com.quariria.library.impl.TextWatcherImpl;

public class CalibrationEditView extends LinearLayout {

    private ViewCalibrationEditBinding binding;

    private String leftText, hintText;

    private int editGravity;

    public CalibrationEditView(Context context) {
        this(context, null);
    }

    public CalibrationEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalibrationEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        initFromAttributes(context, attrs);
        initViews();
    }

    /**
     * Attributes are read by styleable index; an absent string attribute leaves the field null and
     * an absent gravity gives 0.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CalibrationEditView);
        if (ta != null) {
            leftText = ta.getString(2);
            hintText = ta.getString(1);
            editGravity = ta.getInt(0, 0);
        }
        if (ta != null) {
            ta.recycle();
        }
    }

    private void initViews() {
        // Inflating with attachToRoot true adds the layout as a child of this LinearLayout.
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.view_calibration_edit, this, true);
        binding.setLeftText(leftText);
        binding.setHintText(hintText);
        binding.editCenter.setGravity(editGravity);
        binding.editCenter.setInputType(InputType.TYPE_CLASS_PHONE);
        // setFilters replaces any filters set in the layout, so this two-character cap is the only
        // filter, and a third typed character is dropped.
        InputFilter[] filters = {new InputFilter.LengthFilter(2)};
        binding.editCenter.setFilters(filters);
    }

    public EditText getCenterEdit() {
        return binding.editCenter;
    }

    public static String getEditText(CalibrationEditView view) {
        return view.getCenterEdit().getText().toString();
    }

    /**
     * Each call adds another watcher, so calling it twice notifies the listener twice per edit.
     */
    public static void editTextAttrChanged(CalibrationEditView view, final InverseBindingListener listener) {
        view.getCenterEdit().addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                listener.onChange();
            }
        });
    }

    /**
     * Returns early when the value already matches, e.g. the field shows "12" and text is "12", so
     * setText is not called; that keeps the cursor in place and avoids re-firing the watcher,
     * which would call the listener again. A null text over a non-empty field falls through to
     * setText(null), which clears it.
     */
    public static void setText(CalibrationEditView view, String text) {
        CharSequence oldText = view.getCenterEdit().getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (oldText.toString().equals(text)) {
            return;
        }
        view.getCenterEdit().setText(text);
    }

}
