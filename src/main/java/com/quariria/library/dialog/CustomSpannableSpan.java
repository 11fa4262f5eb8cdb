package com.quariria.library.dialog;

import android.text.SpannableStringBuilder;

/**
 * Text that takes spans (links, bold, colour) over parts of a string, for dialog and agreement
 * texts.
 */
public class CustomSpannableSpan extends SpannableStringBuilder {

    public CustomSpannableSpan(CharSequence text) {
        super(text);
    }
}
