package com.pelratra.android.trips.common;

/**
 * Argument checks of the booking arguments: a required value that is missing fails at once.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
