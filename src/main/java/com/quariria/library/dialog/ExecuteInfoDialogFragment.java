package com.quariria.library.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Title, message and two buttons (negative left, positive right). Each button closes the dialog
 * and then calls back with the tag.
 */
public class ExecuteInfoDialogFragment extends BaseDialogFragment {

    private ExecuteDialogFragmentCallBack executeDialogCallBack;

    public static ExecuteInfoDialogFragment getInstance(Bundle bundle) {
        ExecuteInfoDialogFragment fragment = new ExecuteInfoDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setExecuteDialogCallBack(ExecuteDialogFragmentCallBack callBack) {
        this.executeDialogCallBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout card = createCard(context);
        card.addView(createDivider(context, true));
        LinearLayout row = createButtonRow(context);

        String negativeText = builder != null && !TextUtils.isEmpty(builder.getNegativeText())
                ? builder.getNegativeText() : "取消";
        TextView negative = createButton(context, negativeText, 0);
        negative.setTextColor(Color.parseColor("#8E8E93"));
        negative.setOnClickListener(v -> {
            dismiss();
            if (executeDialogCallBack != null) {
                executeDialogCallBack.onNegativeBtnClick(getDialogTag());
            }
        });

        String positiveText = builder != null && !TextUtils.isEmpty(builder.getPositiveText())
                ? builder.getPositiveText() : "确定";
        TextView positive = createButton(context, positiveText,
                builder != null ? builder.getPositiveTextStyle() : 0);
        positive.setOnClickListener(v -> {
            dismiss();
            if (executeDialogCallBack != null) {
                executeDialogCallBack.onPositiveBtnClick(getDialogTag());
            }
        });

        row.addView(negative);
        row.addView(createDivider(context, false));
        row.addView(positive);
        card.addView(row);
        return card;
    }
}
