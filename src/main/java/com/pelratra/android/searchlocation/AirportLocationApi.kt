package com.pelratra.android.searchlocation

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

/**
 * The airport details lookup for Java callers: the service's call as a Single that runs it when
 * subscribed.
 */
object AirportLocationApi {

    @JvmStatic
    fun getAirportDetails(airportCode: String, service: AirportDetailsService): Single<AirportDetails> =
        rxSingle(Dispatchers.Unconfined) { service.getAirportDetails(airportCode) }
}
