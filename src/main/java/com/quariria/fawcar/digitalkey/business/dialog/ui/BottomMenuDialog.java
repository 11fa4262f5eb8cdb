/*
 * Shows a frameless bottom sheet that lists caller-supplied strings above a cancel button and
 * reports the choice through a CallBack. The caller sets the entries with setListData and the
 * listener with setCallBack before showing it. onViewCreated builds the list adapter from those
 * entries. onStart then stretches the window to full width at the screen bottom and dims the
 * content behind it.
 */
package com.quariria.fawcar.digitalkey.business.dialog.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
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
import com.quariria.fawcar.digitalkey.databinding.DialogBottomMenuBinding;

import java.util.List;

public class BottomMenuDialog extends DialogFragment {
    private List<String> listData;
    private DialogBottomMenuBinding binding;
    private CallBack callBack;
    /**
     * Default tag for showing this dialog through a FragmentManager.
     */
    public static String TAG = "bottom_dialog";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = STYLE_NO_FRAME, theme = R.style.DialogTheme;
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent because the dialog window, not a container, hosts the view.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_bottom_menu, null, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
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
            // Full-width window anchored to the bottom, with the content behind dimmed at amount
            // 0.6.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.dimAmount = 0.6f;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            // 点击空白区域
            if (getDialog() != null) getDialog().setCanceledOnTouchOutside(true);
            setCancelable(true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() == null) {
            return;
        }
        // A menu the system recreates has lost its entries and callback, so it closes.
        if (listData == null) {
            dismiss();
            return;
        }
        BottomMenuAdapter adapter = new BottomMenuAdapter(getContext(), android.R.layout.simple_expandable_list_item_1, listData);
        binding.listView.setAdapter(adapter);
        // Item taps pass the zero-based row index; the dialog does not dismiss itself, so the
        // callback must close it.
        binding.listView.setOnItemClickListener((parent, view1, position, id) -> {
            if (null != callBack) {
                callBack.onClick(position);
            }
        });

        // Cancel reports -1, which a callback must tell apart from a real row index.
        binding.txtCancel.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onClick(-1);
            }
        });

    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setListData(List<String> listData) {
        this.listData = listData;
    }

    public interface CallBack {
        void onClick(int position);
    }
}
