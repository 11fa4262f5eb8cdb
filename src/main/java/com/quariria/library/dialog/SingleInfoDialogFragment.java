package com.quariria.library.dialog;

import android.content.Context;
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
 * Title, message and one button. The button closes the dialog and then calls back with the tag.
 */
public class SingleInfoDialogFragment extends BaseDialogFragment {

    private SingleDialogFragmentCallBack singleDialogCallBack;

    public static SingleInfoDialogFragment getInstance(Bundle bundle) {
        SingleInfoDialogFragment fragment = new SingleInfoDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setSingleDialogCallBack(SingleDialogFragmentCallBack callBack) {
        this.singleDialogCallBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout card = createCard(context);
        card.addView(createDivider(context, true));
        LinearLayout row = createButtonRow(context);
        String text = builder != null && !TextUtils.isEmpty(builder.getSingleText())
                ? builder.getSingleText() : "确定";
        TextView button = createButton(context, text, 0);
        button.setOnClickListener(v -> {
            dismiss();
            if (singleDialogCallBack != null) {
                singleDialogCallBack.onSingleBtnClick(getDialogTag());
            }
        });
        row.addView(button);
        card.addView(row);
        return card;
    }
}
