/*
 * Categories assigned by fromThrowable, each mapped to a message in getErrorMessage.
 */
package com.pelratra.android.pricealerts.model

enum class PriceAlertErrorType {
    INVALID_REQUEST,
    SESSION_EXPIRED,
    ACCESS_DENIED,
    NOT_FOUND,
    TOO_MANY_REQUESTS,
    NETWORK_ERROR,
    UNKNOWN_ERROR,
    API_ERROR,
}
