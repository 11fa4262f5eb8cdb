/*
 * Provides an in-app keyboard for typing a licence plate into one EditText, shown in a
 * KeyboardView added at the bottom of the activity's decor view. attachTo binds the field. It
 * blocks the system keyboard, optionally ties showing and hiding to focus, and adds a text
 * watcher. The watcher switches to the province layout when the field is empty and to the
 * letter/number layout once it has text. showSoftKeyboard inflates the container once and starts
 * each show on the province layout. Key presses go through the action listener to keyCode, which
 * edits at the cursor. The watcher uses the KeyboardView created by showSoftKeyboard, so the
 * keyboard must have been shown before the field's text changes.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.library.utils.UiOps;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 自定义软键盘
 */
public class SoftKeyBoard {

    /**
     * Province abbreviations indexed by the key codes of the area-code layout. keyCode inserts
     * AREA_CODE[primaryCode], so that layout's codes must lie in 0 to 30.
     */
    private static final String[] AREA_CODE = {
            "京", "津", "晋", "冀", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤",
            "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新"
    };
    private Activity mActivity;
    private EditText mEditText;

    private Keyboard mKeyboard;//数字+字母
    private Keyboard mAreaCodeKeyBoard;//省份缩写

    private View mViewContainer;
    private KeyboardView mKeyboardView;
    /**
     * keyCode reads this to decide between inserting the key code as a character and looking up a
     * province.
     */
    private KeyboardType type = KeyboardType.AREA_CODE;

    /**
     * Installed on the field only when attachTo is called with autoKeyboard true.
     */
    View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                showSoftKeyboard();
            } else {
                hideSoftKeyboard();
            }
        }
    };

    KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {

            // Keys pressed while no field is attached are ignored, but the keyboard is still
            // redrawn.
            if (mEditText != null) {
                keyCode(primaryCode, mEditText);
            }
            mKeyboardView.postInvalidate();
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    /**
     * Both layouts are parsed once here, so switching later only swaps the Keyboard object.
     */
    public SoftKeyBoard(Activity activity) {
        mActivity = activity;
        mKeyboard = new Keyboard(mActivity, R.xml.keyboard_abc_num);
        mAreaCodeKeyBoard = new Keyboard(mActivity, R.xml.keyboard_area_code);
    }

    /**
     * 是否显示自定义键盘
     */
    public boolean isShowing() {
        // The container is created lazily, so this is false before the first showSoftKeyboard.
        if (mViewContainer == null) {
            return false;
        }

        return mViewContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * 隐藏系统键盘
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void hideSystemSoftKeyboard(EditText editText) {

        // Before Honeycomb the input type is cleared. Otherwise setShowSoftInputOnFocus(false) is
        // called reflectively, so focus no longer opens the system keyboard while the field keeps
        // its cursor. A failed lookup or call is only printed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                final Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(editText, false);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

    }

    private void keyCode(int primaryCode, EditText editText) {
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        // Delete removes the character before the cursor. It does nothing without focus, on empty
        // text, or with the cursor at 0. For example, "ABC" with the cursor at 2 becomes "AC".
        if (primaryCode == Keyboard.KEYCODE_DELETE) {//回退
            if (!editText.hasFocus() || TextUtils.isEmpty(editable) || start <= 0) {
                return;
            }
            editable.delete(start - 1, start);
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {//隐藏键盘
            hideSoftKeyboard();
        } else {
            if (editText.hasFocus()) {
                if (type == KeyboardType.NUMBER || type == KeyboardType.CHARACTER) {
                    // On the letter/number layout the key code is the character itself, so code 65
                    // inserts "A".
                    editable.insert(start, Character.toString((char) primaryCode));
                } else {
                    // Province keys insert the abbreviation at the cursor, not a character code.
                    editable.insert(start, AREA_CODE[primaryCode]);
                }
            }
        }
    }

    /**
     * 获焦就开启键盘
     */
    private void setAutoShowOnFocus(boolean open) {
        if (mEditText == null) {
            return;
        }
        if (open) {
            mEditText.setOnFocusChangeListener(mOnFocusChangeListener);
        } else {
            mEditText.setOnFocusChangeListener(null);
        }
    }

    public void attachTo(EditText editText, boolean autoKeyboard) {
        mEditText = editText;
        hideSystemSoftKeyboard(mEditText);
        // Focus-driven showing is set up before the watcher is added, and only if requested.
        setAutoShowOnFocus(autoKeyboard);

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The layout follows the text length. Once any text exists the letter/number keys
                // appear, and deleting the last character brings the province keys back.
                if (s.length() >= 1) {
                    if (!mKeyboardView.getKeyboard().getKeys().contains("1")) {
                        type = KeyboardType.NUMBER;
                        mKeyboardView.setKeyboard(mKeyboard);
                    }
                } else {
                    if (!mKeyboardView.getKeyboard().getKeys().contains("京")) {
                        type = KeyboardType.AREA_CODE;
                        mKeyboardView.setKeyboard(mAreaCodeKeyBoard);
                    }
                }
            }
        });
    }

    /**
     * 隐藏自定义键盘
     */
    public void hideSoftKeyboard() {
        // Does nothing if the keyboard was never shown or is already detached. Otherwise it
        // removes the container from the decor view, so showSoftKeyboard can add it again.
        if (mViewContainer != null && mViewContainer.getParent() != null) {
            Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.anim_up_to_down);
            mViewContainer.setAnimation(animation);
            ((ViewGroup) mViewContainer.getParent()).removeView(mViewContainer);
        }
    }

    /**
     * 显示自定义键盘
     */
    public void showSoftKeyboard() {
        // The container is inflated once and reused. If it is still attached, the call returns so
        // it is not added twice.
        if (mViewContainer == null) {
            mViewContainer = mActivity.getLayoutInflater().inflate(R.layout.view_self_keyboard_layout, null);
        } else {
            if (mViewContainer.getParent() != null) {
                return;
            }
        }

        FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();

        mKeyboardView = mViewContainer.findViewById(R.id.keyboard_view);
        // Each show restarts on the province layout and resets type with it, so keyCode reads the
        // codes as province indexes.
        mKeyboardView.setKeyboard(mAreaCodeKeyBoard);
        type = KeyboardType.AREA_CODE;
        mKeyboardView.setEnabled(true);

        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);

        // The keyboard is bottom-aligned, with a bottom margin equal to the navigation bar height
        // so it sits above that bar.
        int height = UiOps.getNavigationBarHeight(mActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        params.bottomMargin = height;

        decorView.addView(mViewContainer, params);
    }

    /**
     * Selects how keyCode turns a key code into text. NUMBER and CHARACTER are handled the same
     * way.
     */
    public enum KeyboardType {
        AREA_CODE,
        NUMBER,
        CHARACTER
    }
}
