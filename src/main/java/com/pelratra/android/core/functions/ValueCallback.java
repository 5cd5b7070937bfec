package com.pelratra.android.core.functions;

/**
 * A callback that takes one value.
 */
public interface ValueCallback<T> {
    void call(T value);
}
