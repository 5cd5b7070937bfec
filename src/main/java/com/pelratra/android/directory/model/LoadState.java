package com.pelratra.android.directory.model;

/**
 * Where a directory load stands: not asked for yet, asked for, answered, or failed.
 */
public enum LoadState {
    NOT_YET_REQUESTED,
    REQUESTED,
    RECEIVED,
    FAILED;

    /**
     * True once the load has ended, with an answer or a failure.
     */
    public boolean isResultState() {
        return this == RECEIVED || this == FAILED;
    }
}
