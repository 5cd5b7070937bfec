/*
 * Immutable holder that wraps one int text resource id set at construction.
 */
package com.pelratra.android.smarty.model;

public class SmartyTextResource {

    private final int textResId;

    public SmartyTextResource(int textResId) {
        this.textResId = textResId;
    }

    public int getTextResId() {
        return textResId;
    }
}
