package com.pelratra.android.pricealerts.model

import retrofit2.HttpException
import java.io.IOException

/**
 * Turns a failure of an Iris price alert call into the [PriceAlertException] the screens show:
 * HTTP statuses by code, I/O failures as network errors, anything else as unknown.
 */
object PriceAlertErrorMapper {

    @JvmStatic
    fun fromThrowable(throwable: Throwable, action: PriceAlertAction): PriceAlertException =
        throwable as? PriceAlertException ?: PriceAlertException(errorTypeOf(throwable), action, throwable)

    private fun errorTypeOf(throwable: Throwable): PriceAlertErrorType = when (throwable) {
        is HttpException -> when (throwable.code()) {
            400 -> PriceAlertErrorType.INVALID_REQUEST
            401 -> PriceAlertErrorType.SESSION_EXPIRED
            403 -> PriceAlertErrorType.ACCESS_DENIED
            404 -> PriceAlertErrorType.NOT_FOUND
            429 -> PriceAlertErrorType.TOO_MANY_REQUESTS
            else -> PriceAlertErrorType.API_ERROR
        }
        is IOException -> PriceAlertErrorType.NETWORK_ERROR
        else -> PriceAlertErrorType.UNKNOWN_ERROR
    }
}
