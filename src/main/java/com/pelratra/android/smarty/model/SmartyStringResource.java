/*
 * Immutable holder that wraps one int string resource id set at construction.
 */
package com.pelratra.android.smarty.model;

public class SmartyStringResource {

    private final int stringId;

    public SmartyStringResource(int stringId) {
        this.stringId = stringId;
    }

    public int getStringId() {
        return stringId;
    }
}
