package com.pelratra.android.trips.common;

/**
 * Thrown by a trip or event edit form whose input can't be saved; the message is the text shown to
 * the user.
 */
public class TripsValidationException extends Exception {

    public TripsValidationException(String message) {
        super(message);
    }
}
