package com.pelratra.android.core.functions;

/**
 * A callback that takes three values, such as an intent, a request code and options.
 */
public interface ResultCallback<A, B, C> {
    void call(A first, B second, C third);
}
