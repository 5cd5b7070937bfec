/*
 * The message is always empty, so the details live in type, api and cause.
 */
package com.pelratra.android.pricealerts.model

class PriceAlertException(
    val type: PriceAlertErrorType,
    val api: PriceAlertAction,
    cause: Throwable? = null
) : Exception("", cause)
