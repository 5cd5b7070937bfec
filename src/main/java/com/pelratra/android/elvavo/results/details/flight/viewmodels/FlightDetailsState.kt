/*
 * Parcelable sealed states for loading flight details: Loading, Error, or Success holding the
 * response, which responseOrNull returns only for Success and otherwise yields null.
 */
package com.pelratra.android.elvavo.results.details.flight.viewmodels

import android.os.Parcelable
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import kotlinx.parcelize.Parcelize

sealed interface FlightDetailsState : Parcelable {
    val responseOrNull get() = (this as? Success)?.response

    @Parcelize
    object Loading : FlightDetailsState

    @Parcelize
    object Error : FlightDetailsState

    @Parcelize
    data class Success(val response: FlightDetailsResponse) : FlightDetailsState
}
