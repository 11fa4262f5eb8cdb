package com.quariria.library.dialog;

import java.io.Serializable;

/**
 * What DialogOps shows: the Builder with the texts and flags (put into the dialog fragment's
 * arguments under "BaseDialogFragment", so it must be Serializable) plus the callbacks, which are
 * handed to the fragment directly.
 */
public class DialogInfo {

    public Builder builder;

    private final SingleDialogFragmentCallBack singleDialogCallBack;
    private final ExecuteDialogFragmentCallBack executeDialogCallBack;
    private final CustomerFragmentCallBack customerFragmentCallBack;

    private DialogInfo(Builder builder) {
        this.builder = builder;
        this.singleDialogCallBack = builder.singleDialogCallBack;
        this.executeDialogCallBack = builder.executeDialogCallBack;
        this.customerFragmentCallBack = builder.customerFragmentCallBack;
    }

    public DialogType getDialogType() {
        return builder.dialogType;
    }

    public String getTag() {
        return builder.tag;
    }

    public SingleDialogFragmentCallBack getSingleDialogCallBack() {
        return singleDialogCallBack;
    }

    public ExecuteDialogFragmentCallBack getExecuteDialogCallBack() {
        return executeDialogCallBack;
    }

    public CustomerFragmentCallBack getCustomerFragmentCallBack() {
        return customerFragmentCallBack;
    }

    public static class Builder implements Serializable {

        private static final long serialVersionUID = 1L;

        private final DialogType dialogType;
        private final String tag;
        private String titleText;
        private String dialogContext;
        private String singleText;
        private String positiveText;
        private String negativeText;
        private int positiveTextStyle;
        private boolean backAble = true;
        private boolean spaceAble = true;

        private transient SingleDialogFragmentCallBack singleDialogCallBack;
        private transient ExecuteDialogFragmentCallBack executeDialogCallBack;
        private transient CustomerFragmentCallBack customerFragmentCallBack;

        public Builder(DialogType dialogType, String tag) {
            this.dialogType = dialogType;
            this.tag = tag;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDialogContext(String dialogContext) {
            this.dialogContext = dialogContext;
            return this;
        }

        public Builder setSingleText(String singleText) {
            this.singleText = singleText;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /**
         * A text appearance style resource for the positive button.
         */
        public Builder setPositiveTextStyle(int positiveTextStyle) {
            this.positiveTextStyle = positiveTextStyle;
            return this;
        }

        /**
         * Whether the back key closes the dialog (default true).
         */
        public Builder setBackAble(boolean backAble) {
            this.backAble = backAble;
            return this;
        }

        /**
         * Whether a touch outside the dialog closes it (default true).
         */
        public Builder setSpaceAble(boolean spaceAble) {
            this.spaceAble = spaceAble;
            return this;
        }

        public Builder setSingleDialogFragmentCallBack(SingleDialogFragmentCallBack callBack) {
            this.singleDialogCallBack = callBack;
            return this;
        }

        public Builder setExecuteDialogFragmentCallBack(ExecuteDialogFragmentCallBack callBack) {
            this.executeDialogCallBack = callBack;
            return this;
        }

        public Builder setCustomerFragmentCallBack(CustomerFragmentCallBack callBack) {
            this.customerFragmentCallBack = callBack;
            return this;
        }

        public DialogInfo create() {
            return new DialogInfo(this);
        }

        public DialogType getDialogType() {
            return dialogType;
        }

        public String getTag() {
            return tag;
        }

        public String getTitleText() {
            return titleText;
        }

        public String getDialogContext() {
            return dialogContext;
        }

        public String getSingleText() {
            return singleText;
        }

        public String getPositiveText() {
            return positiveText;
        }

        public String getNegativeText() {
            return negativeText;
        }

        public int getPositiveTextStyle() {
            return positiveTextStyle;
        }

        public boolean isBackAble() {
            return backAble;
        }

        public boolean isSpaceAble() {
            return spaceAble;
        }
    }
}
