package com.pelratra.android.dateselector.calendar.net

import buzz.BuzzRepository
import io.reactivex.rxjava3.core.Single
import kotlinx.parcelize.Parcelize
import locator.ServiceLocator

/**
 * The price calendar of a flight route: the buzz of the days between two airports, one way or
 * round trip.
 */
@Parcelize
data class FlightBuzzRequest(
    val originAirportCode: String,
    val destinationAirportCode: String,
    val oneWay: Boolean,
) : BuzzRequest {
    override fun fetchBuzz(): Single<BuzzResponse> =
        ServiceLocator.get(BuzzRepository::class.java).fetchFlightBuzz(originAirportCode, destinationAirportCode, oneWay)
}
