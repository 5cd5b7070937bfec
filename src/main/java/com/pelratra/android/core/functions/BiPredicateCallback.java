package com.pelratra.android.core.functions;

/**
 * A callback that maps two values to a result, such as whether they match.
 */
public interface BiPredicateCallback<A, B, R> {
    R call(A first, B second);
}
