/*
 * Wraps an outcome as a PriceAlertException failure or typed success data.
 */
package com.pelratra.android.pricealerts.model

sealed interface PriceAlertResult<out T> {
    data class Failure(val exception: PriceAlertException) : PriceAlertResult<Nothing>
    data class Success<T>(val data: T) : PriceAlertResult<T>
}
