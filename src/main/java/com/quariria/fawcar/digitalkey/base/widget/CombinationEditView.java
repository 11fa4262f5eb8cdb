/*
 * Configurable input row with an optional left label, a centre EditText and a right image, whose
 * behaviour is picked by the inputType attribute. The constructor reads attributes before
 * initViews, which applies them to the inflated children. Modes 1 and 3 turn the right image into
 * a clear button that starts hidden, and editTextAttrChanged later shows it while the field has
 * text. Mode 2 is a password field whose masking setPwdVisibility toggles. The static methods
 * read, watch and write the centre text for two-way binding.
 */
package com.quariria.fawcar.digitalkey.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.library.impl.TextWatcherImpl;

public class CombinationEditView extends LinearLayout {

    private EditText centerEdit;

    private ImageView rightImg;

    private String leftText, hintText;

    private Drawable rightImageDrawable;

    private int editGravity;

    //0、默认 1、手机号 2、登录密码 3、身份证号
    private int inputType;

    private int maxLength;

    public CombinationEditView(Context context) {
        this(context, null);
    }

    public CombinationEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombinationEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        initFromAttributes(context, attrs);
        initViews();
    }

    /**
     * Indices follow the styleable order; missing values give null strings, a null drawable and 0
     * for gravity, inputType and maxLength.
     */
    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CombinationEditView);
        if (ta != null) {
            leftText = ta.getString(0);
            hintText = ta.getString(3);
            rightImageDrawable = ta.getDrawable(1);
            editGravity = ta.getInt(2, 0);
            inputType = ta.getInt(4, 0);
            maxLength = ta.getInt(5, 0);
        }
        if (ta != null) {
            ta.recycle();
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_combination_edit, this);
        // This local TextView shadows the leftText field, hence this.leftText below for the
        // string.
        TextView leftText = findViewById(R.id.txt_left);
        centerEdit = findViewById(R.id.edit_center);
        rightImg = findViewById(R.id.img_combination_right);
        centerEdit.setHint(hintText);
        centerEdit.setGravity(editGravity);
        // An empty or missing label hides the TextView with GONE, so it takes no room in the row.
        if (!TextUtils.isEmpty(this.leftText)) {
            leftText.setText(this.leftText);
        } else {
            leftText.setVisibility(GONE);
        }
        if (rightImageDrawable != null) {
            rightImg.setImageDrawable(rightImageDrawable);
        }
        // Mode 1 uses a phone keyboard capped at 11 characters. Any other value not matched below,
        // including 0, keeps the layout's own input type and filters.
        if (inputType == 1) {
            centerEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            centerEdit.setFilters(filters);
            // The clear image starts GONE and only becomes visible through the watcher added in
            // editTextAttrChanged; clicking it empties the field, which fires that watcher and
            // hides the image again.
            if (rightImageDrawable != null) {
                rightImg.setVisibility(GONE);
                rightImg.setOnClickListener(v -> centerEdit.setText(""));
            }
        } else if (inputType == 2) {
            // A maxLength of 0 or less adds no length filter, so the password length is uncapped.
            if (maxLength > 0) {
                InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
                centerEdit.setFilters(filters);
            }
            getCenterEdit().setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (inputType == 3) {
            // Mode 3 uses a number keyboard capped at 18 characters, with the same clear-image
            // behaviour as mode 1.
            centerEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filters = {new InputFilter.LengthFilter(18)};
            centerEdit.setFilters(filters);
            if (rightImageDrawable != null) {
                rightImg.setVisibility(GONE);
                rightImg.setOnClickListener(v -> centerEdit.setText(""));
            }
        }
    }

    public EditText getCenterEdit() {
        return centerEdit;
    }

    public ImageView getRightImg() {
        return rightImg;
    }

    public boolean isMobileEdit() {
        return inputType == 1;
    }

    public static String getEditText(CombinationEditView view) {
        return view.getCenterEdit().getText().toString();
    }

    public void setSelection(int index) {
        centerEdit.setSelection(index);
    }

    public static void setImageDrawable(CombinationEditView view, Drawable drawable) {
        view.getRightImg().setImageDrawable(drawable);
    }

    /**
     * Switches between the visible and masked password variations, then places the cursor at the
     * end of the text, e.g. index 8 for an 8-character password.
     */
    public static void setPwdVisibility(CombinationEditView view, boolean show) {
        if (show) {
            view.getCenterEdit().setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            view.getCenterEdit().setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        view.getCenterEdit().setSelection(view.getCenterEdit().getText().length());
    }

    /**
     * Each call registers another watcher, and the listener fires on every text change, including
     * programmatic ones made through setText below.
     */
    public static void editTextAttrChanged(CombinationEditView view, final InverseBindingListener listener) {
        view.getCenterEdit().addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                listener.onChange();
                // Clear-image visibility follows the text only in mobile and ID-number modes
                // (inputType 1 and 3).
                if (view.isMobileEdit() || view.inputType == 3) {
                    view.getRightImg().setVisibility(s.length() == 0 ? GONE : VISIBLE);
                }
            }
        });
    }

    /**
     * Same guard as the other edit views: nothing is written when the text already matches, so the
     * cursor stays and the watcher is not triggered again. A null text over a non-empty field
     * clears it.
     */
    public static void setText(CombinationEditView view, String text) {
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
