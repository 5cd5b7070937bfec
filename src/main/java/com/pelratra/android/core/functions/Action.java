package com.pelratra.android.core.functions;

/**
 * A callback that takes no value and returns nothing.
 */
public interface Action {
    void call();
}
