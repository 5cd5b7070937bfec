package com.pelratra.android.core.functions;

/**
 * Makes a new object, such as a fragment, each time it is called.
 */
public interface FragmentFactory<T> {
    T call();
}
