/*
 * EditText that keeps the selection and insertion action menus from appearing. Every constructor
 * calls init, which turns off long-click and text selection and installs a callback that declines
 * to start an action mode. The insertion callback is set only on API 23 and up, where that setter
 * exists. Keyboard suggestions are turned off by returning false from isSuggestionsEnabled.
 */
package com.quariria.fawcar.digitalkey.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Field;

@SuppressLint("AppCompatCustomView")
public class NoMenuEditText extends AppCompatEditText {
    private final Context context;

    public NoMenuEditText(Context context) {
        super(context);
        this.context = context;
        init();
        View parent = (View) this.getParent();
        setLongClickable(false);
        if (parent != null) {
            parent.setLongClickable(false);
        }
    }

    public NoMenuEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public NoMenuEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Runs after the superclass constructor, so these settings override any matching XML
     * attributes.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        this.setLongClickable(false);
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        // setCustomInsertionActionModeCallback was added in API 23, so older versions keep only
        // the selection callback.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setCustomInsertionActionModeCallback(new ActionModeCallbackInterceptor());
        }
    }

    private void setInsertionDisabled() {
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(this);

            Class editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }


    /**
     * Returning false from onCreateActionMode aborts the action mode, so neither the selection
     * menu nor the insertion menu is shown. The prepare and click methods are not reached for a
     * mode that was never created.
     */
    private class ActionModeCallbackInterceptor implements ActionMode.Callback {
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }
    }


    boolean canPaste() {
        return false;
    }

    // disable soft keyboard suggestions
    public boolean isSuggestionsEnabled() {
        return false;
    }

}
