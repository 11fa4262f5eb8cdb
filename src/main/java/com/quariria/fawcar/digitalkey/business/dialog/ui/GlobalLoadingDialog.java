/*
 * Provides an app-wide loading spinner as a non-cancelable dialog fragment shown under the tag
 * "dialog_loading". showDialog closes any dialog already under that tag, creates a new one and
 * stores it in the static dialog field. dismissDialog() closes that stored instance, while
 * dismissDialog(FragmentManager) finds the dialog by tag instead. The animation starts once the
 * activity is created, and the overridden dismiss stops it before closing with state loss allowed.
 */
package com.quariria.fawcar.digitalkey.business.dialog.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.databinding.DialogGlobalLoadingBinding;
import com.quariria.library.utils.UiOps;

/**
 * desc：全局的loading
 * <br>
 */
public class GlobalLoadingDialog extends DialogFragment {

    private DialogGlobalLoadingBinding binding;

    /**
     * Static handle to the last dialog opened by showDialog, read by both dismiss paths; null when
     * none is tracked.
     */
    public static GlobalLoadingDialog dialog = null;

    /**
     * 获取LoadingDialog实例
     *
     * @param bundle 传递信息
     * @return LoadingDialog
     */
    public static GlobalLoadingDialog getInstance(Bundle bundle) {
        // Returns a fresh dialog that is not shown and leaves the static field untouched, so
        // dismissDialog() cannot close it; only the tag-based overload can, and only if it was
        // shown under "dialog_loading".
        GlobalLoadingDialog dialog = new GlobalLoadingDialog();
        if (bundle != null) {
            dialog.setArguments(bundle);
        }
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = STYLE_NO_FRAME, theme = R.style.DialogTheme;
        setStyle(style, theme);
        // Set here and again in onStart so that back presses don't close the spinner.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_global_loading, null, false);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window == null) return;
            WindowManager.LayoutParams layoutParams = window.getAttributes();

            // Same sizing as the command notices: 39.4 percent of screen width, so 1080 pixels
            // gives 425.
            layoutParams.width = (int) (UiOps.getScreenWidth(getContext()) * 0.394f);
            layoutParams.dimAmount = 0.6f;
            window.setAttributes(layoutParams);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // 点击空白区域
            if (getDialog() != null) getDialog().setCanceledOnTouchOutside(true);
            setCancelable(false);
        }
    }

    /**
     * 显示ProgressDialog
     */
    public static void showDialog(FragmentManager manager) {
        DialogFragment prev = (DialogFragment) manager.findFragmentByTag("dialog_loading");
        if (prev != null) {
            // Closing the previous spinner first means repeated calls replace it instead of
            // stacking another one under the same tag.
            prev.dismiss();
        }
        // show can throw, for example after the host has saved its state; the error is only
        // logged.
        try {
            dialog = new GlobalLoadingDialog();
            dialog.show(manager, "dialog_loading");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i(FawCarApp.LOG_TAG, e.getLocalizedMessage());
        }
    }

    /**
     * 关闭ProgressDialog
     */
    public static void dismissDialog() {
        if (dialog != null) {
            LogUtils.i(FawCarApp.LOG_TAG, "全局loading关闭成功");
            dialog.dismiss();
            // Clearing the field turns a second call into a logged no-op instead of a second
            // dismiss.
            dialog = null;
        } else {
            LogUtils.i(FawCarApp.LOG_TAG, "全局loading关闭失败，此时dialog == null");

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the spinner once the host activity exists, paired with the stopAnimation call in
        // dismiss.
        binding.loadingView.showAnimation();
    }

    @Override
    public void dismiss() {
        try {
            if (binding != null && binding.loadingView != null) {
                binding.loadingView.stopAnimation();
            }
            // Calls to dismiss on this class, including those from the static helpers, end here
            // and allow state loss, so closing works after the host saved its state; any exception
            // is swallowed.
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭ProgressDialog
     */
    public static void dismissDialog(FragmentManager manager) {
        // Looks up by tag, so it also closes dialogs opened by showDialog. The static field is
        // cleared when it refers to the closed dialog.
        if (manager != null) {
            DialogFragment prev = (DialogFragment) manager.findFragmentByTag("dialog_loading");
            if (prev != null) {
                LogUtils.i("GlobalLoadingDialog", "dialog fragment不为空，全局loading关闭成功");

                prev.dismiss();
                if (prev == dialog) {
                    dialog = null;
                }
            } else {
                LogUtils.i("GlobalLoadingDialog", "fragment为空，不需要关闭");

            }
        }
    }
}
