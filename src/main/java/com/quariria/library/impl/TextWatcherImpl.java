package com.quariria.library.impl;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher doing nothing, so callers override only the method they need.
 */
public class TextWatcherImpl implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
