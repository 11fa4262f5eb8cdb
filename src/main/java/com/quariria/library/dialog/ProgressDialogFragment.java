package com.quariria.library.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quariria.library.utils.UiOps;

/**
 * A spinner with the Builder's message below it, if any.
 */
public class ProgressDialogFragment extends BaseDialogFragment {

    public static ProgressDialogFragment getInstance(Bundle bundle) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getDialogWidth(Context context) {
        return (int) (UiOps.getScreenWidth(context) * 0.4f);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = UiOps.dip2px(20);
        layout.setPadding(padding, padding, padding, padding);
        android.graphics.drawable.GradientDrawable background = new android.graphics.drawable.GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(UiOps.dip2px(12));
        layout.setBackground(background);

        layout.addView(new ProgressBar(context));
        if (builder != null && !TextUtils.isEmpty(builder.getDialogContext())) {
            TextView text = new TextView(context);
            text.setText(builder.getDialogContext());
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, UiOps.dip2px(12), 0, 0);
            layout.addView(text);
        }
        return layout;
    }
}
