package com.pelratra.android.core.functions;

/**
 * A callback that maps one value to a result (a choice, a label, a test).
 */
public interface ChoiceCallback<T, R> {
    R call(T value);
}
