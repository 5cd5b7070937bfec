package com.pelratra.android.core.ui.tooling.widget.text;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose callbacks do nothing, so a subclass overrides only the ones it needs.
 * Written in Java so an override may declare its parameters nullable or not.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // nothing by default
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing by default
    }

    @Override
    public void afterTextChanged(Editable s) {
        // nothing by default
    }
}
