/*
 * Runtime exception that carries an error code next to its message and gives a user-facing
 * message, falling back to a string resource when the message is null or empty.
 */
package com.pelratra.android.trips.common;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

public class TripsException extends RuntimeException {

    private final String errorCode;

    public TripsException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * The fallback resource is read only when the message is missing.
     */
    public String getDisplayMessage(Context context, @StringRes int fallbackString) {
        String message = super.getMessage();
        if (TextUtils.isEmpty(message)) {
            message = context.getString(fallbackString);
        }
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
