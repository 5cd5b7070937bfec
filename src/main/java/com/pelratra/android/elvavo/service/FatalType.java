/*
 * Classifies a search failure as offline, captcha-required or unexpected; only OFFLINE counts as
 * safe.
 */
package com.pelratra.android.elvavo.service;

import app.network2.NetworkErrors;
import retrofit2.HttpException;

public enum FatalType {
    OFFLINE,
    UNEXPECTED,
    CAPTCHA_REQUIRED;

    public static FatalType fromThrowable(boolean isNetworkAvailable, Throwable t) {
        if (NetworkErrors.isRetrofitError(t) && isNetworkAvailable) {
            return OFFLINE;
        }
        // An HTTP 403 maps to CAPTCHA_REQUIRED; anything not matched above is UNEXPECTED.
        if (t instanceof HttpException && ((HttpException) t).code() == 403) {
            return CAPTCHA_REQUIRED;
        }
        return UNEXPECTED;
    }

    public boolean isCaptchaRequired() {
        return this == CAPTCHA_REQUIRED;
    }

    public boolean isSafe () {
        return this == OFFLINE;
    }
}
