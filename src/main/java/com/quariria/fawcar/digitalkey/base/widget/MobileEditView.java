/*
 * Phone-number input row built through data binding, with a left label, a hint, a centre EditText
 * on a phone keyboard and a right image that clears the field. The constructor reads attributes
 * before inflating, because initViews pushes them into the binding. The static methods read the
 * centre text, attach an InverseBindingListener to its changes, and write text only when it
 * differs.
 */
package com.quariria.fawcar.digitalkey.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.InverseBindingListener;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.databinding.ViewMobileEditBinding;
import com.quariria.library.impl.TextWatcherImpl;

public class MobileEditView extends LinearLayout {

    private ViewMobileEditBinding binding;

    private String leftText, hintText;

    private int editGravity;

    public MobileEditView(Context context) {
        this(context, null);
    }

    public MobileEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MobileEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        initFromAttributes(context, attrs);
        initViews();
    }

    /**
     * Strings absent from the layout stay null, and gravity falls back to 0.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MobileEditView);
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
        binding = DataBindingUtil.inflate((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.view_mobile_edit, this, true);
        binding.setLeftText(leftText);
        binding.setHintText(hintText);
        binding.editCenter.setGravity(editGravity);
        // No length filter is set here, unlike CalibrationEditView, so this class does not cap the
        // length of the number.
        binding.editCenter.setInputType(InputType.TYPE_CLASS_PHONE);
        // Clearing goes through the binding's editText variable rather than setText on the
        // EditText, so what the field shows depends on how the layout binds that variable.
        binding.imgRight.setOnClickListener(v -> binding.setEditText(""));
    }

    public EditText getCenterEdit() {
        return binding.editCenter;
    }

    public static String getEditText(MobileEditView view) {
        return view.getCenterEdit().getText().toString();
    }

    /**
     * Each call adds one more watcher, and the listener also fires for programmatic changes such
     * as setText below.
     */
    public static void editTextAttrChanged(MobileEditView view, final InverseBindingListener listener) {
        view.getCenterEdit().addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                listener.onChange();
            }
        });
    }

    /**
     * Leaves the field untouched when the value already matches, e.g. binding writes "138" back
     * while the field shows "138", so the cursor stays put and the watcher does not fire again.
     */
    public static void setText(MobileEditView view, String text) {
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
