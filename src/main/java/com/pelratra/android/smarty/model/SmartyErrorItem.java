package com.pelratra.android.smarty.model;

/**
 * The autocomplete list's error row (no network, no results): the string resource of its message.
 */
public class SmartyErrorItem {

    private final int stringId;

    public SmartyErrorItem(int stringId) {
        this.stringId = stringId;
    }

    public int getStringId() {
        return stringId;
    }
}
