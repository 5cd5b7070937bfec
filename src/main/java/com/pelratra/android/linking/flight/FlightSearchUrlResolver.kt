package com.pelratra.android.linking.flight

import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.linking.buildWith
import com.pelratra.android.searchlocation.AirportDetailsService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxMaybe
import schedulers.SchedulersProvider

/**
 * Fills the airports a flight link names with the travel service's airport details, for the
 * search form the link opens.
 */
class FlightSearchUrlResolver(
    private val airportDetailsService: AirportDetailsService,
    private val schedulersProvider: SchedulersProvider,
) {

    /**
     * Looks up each location's airport code once, on io, and emits the filled locations keyed by
     * the code they were asked for. A location without a code is left out of the map; an error from
     * any lookup fails the Single.
     */
    fun resolveAirports(locations: List<FlightSearchAirportParams>): Single<Map<String, FlightSearchAirportParams>> {
        return Observable.fromIterable(locations.filter { !it.airportCode.isNullOrBlank() }.distinctBy { it.airportCode })
            .observeOn(schedulersProvider.io())
            .flatMapMaybe { location ->
                rxMaybe { location.airportCode!! to location.buildWith(airportDetailsService.getAirportDetails(location.airportCode!!)) }
            }
            .toMap({ it.first }, { it.second })
            .map { it.toMap() }
    }
}
