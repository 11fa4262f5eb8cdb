/*
 * Shows a small loading dialog with a spinning icon, registered in the FragmentManager under the
 * tag "safe_init_dialog". showDialog replaces any dialog already under that tag with a new
 * instance. dismissDialog looks up the same tag to close it, so both must be given the same
 * FragmentManager. The icon starts rotating once the view exists and stops when the fragment is
 * destroyed.
 */
package com.quariria.fawcar.digitalkey.business.dialog.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.databinding.DialogSafeInitBinding;
import com.quariria.library.utils.UiOps;

public class SafeInitDialog extends DialogFragment {
    public static String TAG = "SafeInitDialog";
    private ObjectAnimator animator;
    private DialogSafeInitBinding binding;

    /**
     * A null FragmentManager is ignored; finding no fragment under the tag only logs that nothing
     * needed closing.
     */
    public static void dismissDialog(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            DialogFragment f = (DialogFragment) fragmentManager.findFragmentByTag("safe_init_dialog");
            if (f != null) {
                LogUtils.i("SafeInitDialog", "dialog fragment不为空，全局loading关闭成功");
                f.dismiss();
            } else {
                LogUtils.i("SafeInitDialog", "fragment为空，不需要关闭");
            }
        }
    }

    public static SafeInitDialog getInstance() {
        return Holder.holder;
    }

    public static void showDialog(FragmentManager fragmentManager) {
        // An existing dialog under the same tag is dismissed first, so repeated calls replace it
        // instead of stacking a second one.
        DialogFragment f = (DialogFragment) fragmentManager.findFragmentByTag("safe_init_dialog");
        if (f != null) {
            f.dismiss();
        }

        // Any exception from show is caught and logged, so a failed show leaves the caller running
        // without a dialog.
        try {
            SafeInitDialog dialog = new SafeInitDialog();
            dialog.show(fragmentManager, "safe_init_dialog");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.i(FawCarApp.LOG_TAG, e.getLocalizedMessage());
        }

    }

    /**
     * 开始刷新动画
     */
    private void startAnimation() {
        binding.imgLoading.setImageResource(R.drawable.icon_active_ing);
        // One full turn every two seconds, repeating until onDestroy cancels it.
        animator = ObjectAnimator.ofFloat(binding.imgLoading, "rotation", 0.0F, 360.0F);
        animator.setDuration(2000);                        //动画时间
        animator.setRepeatCount(-1);                       //动画无限重复
        animator.setInterpolator(new LinearInterpolator());//线性匀速
        animator.setRepeatMode(ValueAnimator.RESTART);   //结束后从头播放
        animator.start();
    }

    /**
     * 停止刷新
     */
    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            binding.imgLoading.setRotation(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 2: STYLE_NO_FRAME
        setStyle(2, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (DialogSafeInitBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_safe_init, null, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        stopAnimation();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // 39.4 percent of the screen width; on a 1080 px screen the int cast truncates 425.52 to
        // 425 px.
        lp.width = (int) (UiOps.getScreenWidth(getContext()) * 0.394f);
        lp.dimAmount = 0.6f;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }
        // A non-cancelable fragment means neither the back key nor a touch outside closes the
        // dialog, so it is closed by dismissing it in code, as dismissDialog and showDialog do.
        setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startAnimation();
    }

    private static class Holder {
        private static SafeInitDialog holder = new SafeInitDialog();
    }
}
