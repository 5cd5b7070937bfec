package com.pelratra.android.core.functions;

/**
 * A callback that takes two values.
 */
public interface BiValueCallback<A, B> {
    void call(A first, B second);
}
