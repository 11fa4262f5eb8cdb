// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView: packages com.bigkoo.pickerview and
// com.contrarywind), which is not served here. Written from its callers in the app.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.quariria.fawcar.digitalkey.R;

/**
 * A bottom sheet laid over the activity: show() adds a full-screen dimmed container (id
 * outmost_container) to the window's decor view, with a bar holding the cancel and submit
 * (id btnSubmit) buttons above the wheels. Callers look both ids up after show(). Cancel or a
 * tap on the dimmed area closes it; submit reports the choice and closes it.
 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final Context context;
    private final ViewGroup decorView;
    private final FrameLayout rootView;
    /** Subclasses add their wheels here. */
    protected final LinearLayout wheelContainer;
    private boolean showing;

    protected BasePickerView(PickerOptions options) {
        this.mPickerOptions = options;
        this.context = options.context;
        this.decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();

        rootView = new FrameLayout(context);
        rootView.setId(R.id.outmost_container);
        rootView.setBackgroundColor(Color.parseColor("#60000000"));
        rootView.setClickable(true);
        rootView.setOnClickListener(v -> {
            if (options.cancelable) {
                dismiss();
            }
        });

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setClickable(true);
        rootView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        Button btnCancel = barButton(options.textContentCancel, options.textColorCancel);
        btnCancel.setOnClickListener(v -> dismiss());
        Button btnSubmit = barButton(options.textContentConfirm, options.textColorConfirm);
        btnSubmit.setId(R.id.btnSubmit);
        btnSubmit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
        bar.addView(btnCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(btnSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        wheelContainer = new LinearLayout(context);
        wheelContainer.setOrientation(LinearLayout.HORIZONTAL);
        wheelContainer.setGravity(Gravity.CENTER);
        content.addView(wheelContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private Button barButton(String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    /** Reports the current choice to the listener; v is the submit button. */
    protected abstract void returnData(View v);

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        decorView.removeView(rootView);
    }

    public boolean isShowing() {
        return showing;
    }
}
