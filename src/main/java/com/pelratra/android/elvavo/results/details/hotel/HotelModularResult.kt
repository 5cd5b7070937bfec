/*
 * Holds the outcome of a hotel modular fetch, either a response or a failure; success requires a
 * non-null response reporting isSuccessful.
 */
package com.pelratra.android.elvavo.results.details.hotel

import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse

data class HotelModularResult(val modularResponse: HotelModularResponse? = null, val failureThrowable: Throwable? = null) {
    fun isSuccessful(): Boolean {
        return modularResponse != null && modularResponse.isSuccessful
    }
}
