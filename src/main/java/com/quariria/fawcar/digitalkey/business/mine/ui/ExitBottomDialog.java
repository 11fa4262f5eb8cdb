/*
 * Bottom-sheet dialog with exit and cancel actions that reports the user's choice through a
 * CallBack the caller sets before showing it. onCreateView inflates the layout with data binding.
 * onStart makes the window full width, anchors it to the bottom and dims what lies behind it.
 * onViewCreated wires the buttons so the callback receives 1 for exit and -1 for cancel.
 */
package com.quariria.fawcar.digitalkey.business.mine.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.databinding.DialogBottomExitBinding;
import com.quariria.library.utils.Avoid2Click;

public class ExitBottomDialog extends DialogFragment {

    public static String TAG = "bottom_dialog";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 2 = no-frame style
        setStyle(2, R.style.DialogTheme);
    }

    /**
     * Set in onCreateView; the click listeners in onViewCreated read the buttons from it.
     */
    protected DialogBottomExitBinding binding;

    /**
     * 点击回调的接口
     */
    public interface CallBack {
        /**
         * 回调
         * @param type 类型
         */
        void onClick(int type);
    }

    /**
     * Held only in memory, so it must be set after construction and before the dialog is shown.
     */
    private CallBack callBack;

    /**
     * 设置回调
     * @param callBack callBack
     */
    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //加载一个布局
        binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.dialog_bottom_exit, null, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if(getDialog() != null){
            Window window = getDialog().getWindow();
            if(null == window){
                return;
            }
            //设置屏幕大小和位置
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width and bottom gravity make the dialog span the bottom edge of the screen;
            // dimAmount 0.6 darkens the content behind it by 60 percent together with
            // FLAG_DIM_BEHIND.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.dimAmount = 0.6f;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            if(getDialog() != null){
                getDialog().setCanceledOnTouchOutside(true);
            }
            // Both the back button and touches outside close the dialog.
            setCancelable(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context mContext = getContext();
        if(mContext == null){
            return;
        }
        // A sheet the system recreates has lost its callback, so it closes.
        if(callBack == null){
            dismiss();
            return;
        }

        //点击退出
        binding.exit.setOnClickListener(v -> {
            if(callBack != null){
                // Taps that Avoid2Click reports as fast repeats are dropped.
                if(Avoid2Click.isFastDoubleClick()){
                    return;
                }
                // Exit disables itself after the first accepted tap, so its callback fires once
                // even past the double-click guard; cancel stays clickable.
                binding.exit.setClickable(false);
                callBack.onClick(1);
            }
        });

        //点击取消
        binding.txtCancel.setOnClickListener(v -> {
            if(callBack != null){
                if(Avoid2Click.isFastDoubleClick()){
                    return;
                }
                callBack.onClick(-1);
            }
        });
    }
}
