/*
 * Produces an optional round-trip flight search form context between the user's home airport and
 * an airport found near the trip's destination. getFlightSearchRequest goes on only when the first
 * event is a DestinationEvent. It then runs two lookups with Maybe.zip: nearby airports from the
 * destination's coordinates, and details of the home airport. The pair is passed to
 * createFlightContextWithRequest. If either lookup yields nothing, the zip completes empty and no
 * context is built. There is no onErrorComplete here, unlike the car and stays repositories, so a
 * lookup failure or a null destinationPlace reaches the subscriber as an error.
 */
package com.pelratra.android.trips.savetotrips.repository.requests.impl

import requests.FlightSearchRequestRepository
import requests.SearchRequestParams
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.searchlocation.AirportDetails
import com.pelratra.android.searchlocation.AirportDetailsService
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.model.Airport
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.trips.models.details.DestinationEvent
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.rx3.rxMaybe
import locator.ServiceLocator
import search.results2.PageSource

internal class SaveToTripsFlightSearchRequestRepositoryImpl(
    private val nearbyAirportsRepository: NearbyAirportsService,
) : FlightSearchRequestRepository {

    /**
     * Looked up through ServiceLocator each time it is read, not held in a field.
     */
    private val airportDetailsService: AirportDetailsService
        get() = ServiceLocator.get(AirportDetailsService::class.java)

    @Suppress("SpreadOperator")
    private fun createFlightContextWithRequest(
        homeAirportDetail: AirportDetails,
        nearbyAirport: Airport,
        params: SearchRequestParams,
    ): FlightSearchFormContext {

        // The home side uses the localized city name for both the form text and the display name,
        // with nearby airports switched off.
        val homeAirportParams = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setAirportCode(homeAirportDetail.airportCode)
            .setSearchFormPrimary(homeAirportDetail.localizedCityName)
            .setCityId(homeAirportDetail.cityId)
            .setDisplayName(homeAirportDetail.localizedCityName)
            .setIncludeNearbyAirports(false)
            .build()

        // The destination side takes its form text and display name from the Airport itself, and
        // it also turns nearby airports off.
        val nearbyAirportParams = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
            .setAirportCode(nearbyAirport.airportCode)
            .setSearchFormPrimary(nearbyAirport.searchFormPrimary)
            .setSearchFormSecondary(nearbyAirport.searchFormSecondary)
            .setDisplayName(nearbyAirport.airportName)
            .setIncludeNearbyAirports(false)
            .build()

        // Two exact-date legs make the round trip: home to the nearby airport on startDate, then
        // back on endDate. The same two params objects are reused with their roles swapped.
        val legs = arrayOf(
            StreamingFlightSearchRequestLeg(homeAirportParams, nearbyAirportParams, params.startDate, DatePickerFlexibleDateOption.EXACT),
            StreamingFlightSearchRequestLeg(nearbyAirportParams, homeAirportParams, params.endDate, DatePickerFlexibleDateOption.EXACT)
        ).toList()

        return FlightSearchFormContext.Request(
            StreamingFlightSearchRequest(
                params.flightParams.ptcParams,
                params.flightParams.cabinClass,
                legs, PageSource.RESULTS_PAGE
            )
        )
    }
    override fun getFlightSearchRequest(params: SearchRequestParams): Maybe<out FlightSearchFormContext> {
        return if (params.eventsDetail.isNotEmpty()) {
            // Only the first event counts, and a first event that is not a DestinationEvent is
            // filtered out. Inside, an empty nearby-airport list maps to Maybe.empty, and rxMaybe
            // completes empty if getAirportDetails returns null. Either empty side makes the zip
            // complete without calling the combiner.
            Maybe.just(params.eventsDetail.first())
                .ofType(DestinationEvent::class.java)
                .flatMap { event ->
                    // Pairs the airport closest to the destination with the user's home airport details.
                    Maybe.zip(
                        nearbyAirportsRepository.listNearbyAirports(
                            event.destinationPlace!!.latitude,
                            event.destinationPlace!!.longitude, false
                        ).flatMapMaybe { if (it.firstOrNull() != null) Maybe.just(it.first()) else Maybe.empty() },
                        rxMaybe { airportDetailsService.getAirportDetails(params.flightParams.homeAirportCode) },
                        { nearbyAirport, airportDetail ->
                            Pair(nearbyAirport, airportDetail)
                        }
                    )
                }.map { (nearbyAirport, homeAirportDetails) ->
                    createFlightContextWithRequest(homeAirportDetails, nearbyAirport, params)
                }
        } else {
            Maybe.empty()
        }
    }
}
