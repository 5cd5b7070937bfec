/*
 * Turns failures from price alert calls into PriceAlertException and maps them to string resources
 * for display. fromThrowable sorts a Retrofit HttpException by status code, treats an IOException
 * as a network error and anything else as unknown, keeping the original throwable as the cause.
 * getErrorMessage then picks a message from the exception's type, and getTitleResId picks a title
 * from the action that failed. @file:JvmName exposes these top-level functions to Java as static
 * methods of PriceAlertErrorMapper.
 */
@file:JvmName("PriceAlertErrorMapper")

package com.pelratra.android.pricealerts.model

import com.pelratra.android.pricealerts.R
import com.pelratra.android.pricealerts.model.PriceAlertErrorType.ACCESS_DENIED
import com.pelratra.android.pricealerts.model.PriceAlertErrorType.API_ERROR
import com.pelratra.android.pricealerts.model.PriceAlertErrorType.INVALID_REQUEST
import com.pelratra.android.pricealerts.model.PriceAlertErrorType.NETWORK_ERROR
import com.pelratra.android.pricealerts.model.PriceAlertErrorType.NOT_FOUND
import com.pelratra.android.pricealerts.model.PriceAlertErrorType.SESSION_EXPIRED
import com.pelratra.android.pricealerts.model.PriceAlertErrorType.TOO_MANY_REQUESTS
import com.pelratra.android.pricealerts.model.PriceAlertErrorType.UNKNOWN_ERROR
import retrofit2.HttpException
import java.io.IOException

fun Throwable.fromThrowable(api: PriceAlertAction): PriceAlertException {
    return when (this) {
        is HttpException -> {
            // Only five codes get their own type. For example, 429 maps to TOO_MANY_REQUESTS,
            // while 500 or 409 falls through to API_ERROR.
            val type = when (code()) {
                HTTP_BAD_REQUEST -> INVALID_REQUEST
                HTTP_UNAUTHORIZED -> SESSION_EXPIRED
                HTTP_FORBIDDEN -> ACCESS_DENIED
                HTTP_NOT_FOUND -> NOT_FOUND
                HTTP_TOO_MANY_REQUESTS -> TOO_MANY_REQUESTS
                else -> API_ERROR
            }
            PriceAlertException(type, api, this)
        }
        is IOException -> PriceAlertException(NETWORK_ERROR, api, this)
        else -> PriceAlertException(UNKNOWN_ERROR, api, this)
    }
}

/**
 * API_ERROR and UNKNOWN_ERROR share the same generic message. The when covers every enum constant,
 * so a new PriceAlertErrorType will not compile until it gets a branch here.
 */
fun PriceAlertException.getErrorMessage(): Int {
    return when (type) {
        INVALID_REQUEST -> R.string.ERROR_INVALID_REQUEST
        SESSION_EXPIRED -> R.string.ERROR_SESSION_EXPIRED
        ACCESS_DENIED -> R.string.ERROR_ACCESS_DENIED
        NOT_FOUND -> R.string.ERROR_NOT_FOUND
        TOO_MANY_REQUESTS -> R.string.ERROR_TOO_MANY_REQUESTS
        NETWORK_ERROR -> R.string.ERROR_NETWORK_CONNECTION
        API_ERROR -> R.string.ERROR_UNKNOWN
        UNKNOWN_ERROR -> R.string.ERROR_UNKNOWN
    }
}

fun PriceAlertAction.getTitleResId(): Int {
    return when (this) {
        PriceAlertAction.ADD -> R.string.PRICE_ALERTS_CREATION_FAILED_TITLE
        PriceAlertAction.EDIT -> R.string.PRICE_ALERTS_EDITING_FAILED_TITLE
        PriceAlertAction.DELETE -> R.string.PRICE_ALERTS_DELETION_FAILED_TITLE
        PriceAlertAction.PAUSE -> R.string.PRICE_ALERTS_PAUSING_FAILED_TITLE
        PriceAlertAction.UNPAUSE -> R.string.PRICE_ALERTS_UNPAUSING_FAILED_TITLE
        PriceAlertAction.FETCH -> R.string.PRICE_ALERTS_FETCHING_FAILED_TITLE
    }
}

/**
 * Status codes that fromThrowable matches against HttpException.code().
 */
const val HTTP_BAD_REQUEST = 400
const val HTTP_UNAUTHORIZED = 401
const val HTTP_FORBIDDEN = 403
const val HTTP_NOT_FOUND = 404
const val HTTP_TOO_MANY_REQUESTS = 429
