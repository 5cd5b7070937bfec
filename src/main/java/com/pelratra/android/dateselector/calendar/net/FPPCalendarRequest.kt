/*
 * Parcelable flight-price calendar query that maps the oneWay flag to a TripType and asks a
 * Koin-resolved service for the data.
 */
package com.pelratra.android.dateselector.calendar.net

import android.os.Parcelable
import io.reactivex.rxjava3.core.C_2
import kotlinx.parcelize.Parcelize
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@Parcelize
data class FPPCalendarRequest(
    val originAirportCode: String,
    val destinationAirportCode: String,
    val oneWay: Boolean
) : Parcelable, KoinComponent {

    /**
     * Resolved through Koin on every access, with no backing field, so it is never parcelled.
     */
    private val fppCalendarService: FppCalendarService
        get() = get()

    fun fetchFPPData(): C_2<FPPCalendarResponse> {
        val tripType = if (oneWay) TripType.ONE_WAY else TripType.ROUND_TRIP
        return fppCalendarService.getFPPCalendarData(tripType.value, originAirportCode, destinationAirportCode)
    }
}
