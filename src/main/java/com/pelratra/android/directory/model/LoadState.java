package com.pelratra.android.directory.model;

/**
 * Where a load stands: not asked for yet, asked for, asked for again over what is shown, answered,
 * or failed.
 */
public enum LoadState {
    NOT_YET_REQUESTED,
    REQUESTED,
    REFRESHING,
    RECEIVED,
    FAILED;

    /**
     * True once the load has ended, with an answer or a failure.
     */
    public boolean isResultState() {
        return this == RECEIVED || this == FAILED;
    }
}
