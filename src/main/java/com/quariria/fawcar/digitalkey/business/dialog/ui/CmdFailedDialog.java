/*
 * Shows the dialog_cmd_failed layout as a small notice over a dimmed background and closes it two
 * seconds after its view is created. A main-thread Handler schedules that dismissal, and onDestroy
 * clears it so the timer does not outlive the fragment. The window is 39.4 percent of the screen
 * width and is marked non-cancelable.
 */
package com.quariria.fawcar.digitalkey.business.dialog.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.databinding.DialogCmdFailedBinding;
import com.quariria.library.utils.UiOps;

public class CmdFailedDialog extends DialogFragment {

    public static String TAG = "SafeInitDialog";

    private DialogCmdFailedBinding binding;

    /**
     * Bound to the main looper so the delayed dismiss runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = STYLE_NO_FRAME, theme = R.style.DialogTheme;
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_cmd_failed, null, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The timed dismiss goes with the fragment; a recreated dialog posts its own.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (getDialog() != null) {
            Window window = dialog.getWindow();
            if (window == null) return;
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            // Width is a fraction of screen width truncated to int: on a 1080-pixel screen, 1080 ×
            // 0.394 = 425.52, so 425 pixels.
            layoutParams.width = (int) (UiOps.getScreenWidth(getContext()) * 0.394f);
            layoutParams.dimAmount = 0.6f;
            window.setAttributes(layoutParams);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // 点击空白区域
            if (getDialog() != null) getDialog().setCanceledOnTouchOutside(true);
            // Non-cancelable, so the back key doesn't close it and the timed dismiss ends it.
            setCancelable(false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // dismissAllowingStateLoss is used because the two-second timer may fire after the host
        // has saved its state, when a plain dismiss would throw.
        handler.postDelayed(this::dismissAllowingStateLoss, 2000);

    }
}
