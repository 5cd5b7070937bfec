/*
 * Gathers the per-product search form contexts for a saved trip. createSearchRequestParams derives
 * the shared inputs from the trip and the user's resources: dates, destination, home airport,
 * flight passengers and cabin, and hotel guests. getSearchRequestsFrom passes those params to the
 * flight, car, stays and ground-transfer repositories. It folds whatever each one emits into a
 * single SearchFormContexts, so its input is expected to come from createSearchRequestParams.
 */
package com.pelratra.android.trips.savetotrips.repository.requests.impl

import requests.CarSearchRequestRepository
import requests.FlightSearchRequestRepository
import requests.GroundTransferSearchRequestRepository
import requests.HomeAirportParams
import requests.HotelsPtcParams
import requests.SearchFormContexts
import requests.SearchRequestParams
import requests.SearchRequestRepository
import requests.StaySearchRequestRepository
import android.content.Context
import android.os.Parcelable
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormContext
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.frontdoor.searchforms.symetor.SymeTorSearchFormContext
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchFormContext
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import search.results2.PageSource
import user.UserResourcesProvider
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

internal class SearchRequestsRepositoryImpl(
    private val flightSearchRequestRepository: FlightSearchRequestRepository,
    private val cyviTixRequestRepository: StaySearchRequestRepository,
    private val carSearchRequestRepository: CarSearchRequestRepository,
    private val symeTorSearchRequestRepository: GroundTransferSearchRequestRepository,
    private val kayakContext: UserResourcesProvider,
    private val applicationContext: Context
) : SearchRequestRepository {
    @Suppress("MagicNumber")
    override fun createSearchRequestParams(tripDetails: TripDetails?, eventsDetails: List<EventDetails>): SearchRequestParams {
        // Timestamps are read as epoch milliseconds and cut to a date at the UTC offset, not in
        // the device zone. So a timestamp at 23:30 UTC keeps that UTC day even where local time
        // has already reached the next day. Without trip details, the range defaults to today
        // through tomorrow.
        val startDate = tripDetails?.let {
            Instant.ofEpochMilli(tripDetails.startTimestamp).atOffset(ZoneOffset.UTC).toLocalDate()
        } ?: LocalDate.now()
        val endDate = tripDetails?.let {
            Instant.ofEpochMilli(tripDetails.endTimestamp).atOffset(ZoneOffset.UTC).toLocalDate()
        } ?: LocalDate.now().plusDays(1)
        val userResources = kayakContext.userResources
        val homeAirport = userResources.currentHomeAirport
        val destination = tripDetails?.destination ?: ""
        // When the user has no home airport, this falls back to a fixed airport code and a null
        // name. Passengers are always PTCParams.singleAdult(). The cabin class is read from the
        // stored submitted-request params, with CabinType.ECONOMY passed in.
        val homeAirportParams = HomeAirportParams(
            homeAirport?.code ?: "BOS",
            homeAirport?.name,
            PTCParams.singleAdult(),
            SearchParamsStorage.getFlightCabinClass(applicationContext, SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST, CabinType.ECONOMY)
        )
        val hotelPtcParams = HotelsPtcParams(HotelsPTCData(1, 1, 0, emptyList()))
        return SearchRequestParams(
            eventsDetails,
            destination,
            startDate,
            endDate,
            PageSource.FRONT_DOOR,
            homeAirportParams,
            hotelPtcParams
        )
    }

    override fun getSearchRequestsFrom(params: SearchRequestParams): Single<SearchFormContexts> {
        // Each product Maybe emits at most one context, and merge passes them on in arrival order.
        // reduceWith starts from an empty SearchFormContexts and copies each emission into the
        // slot that matches its type, so arrival order does not change the result. If nothing is
        // emitted, the Single emits the empty seed. An error from any source, such as the flight
        // lookups, fails the whole Single.
        return Maybe.merge<Parcelable>(
            flightSearchRequestRepository.getFlightSearchRequest(params),
            carSearchRequestRepository.getCarSearchRequest(params),
            cyviTixRequestRepository.getCyviTixRequest(params),
            symeTorSearchRequestRepository.getSymeTorSearchRequest(params)
        ).reduceWith({ SearchFormContexts() }, { context, searchFormContext ->
            when (searchFormContext) {
                is FlightSearchFormContext -> context.copy(flightSearchFormContext = searchFormContext)
                is CarSearchFormContext -> context.copy(carSearchFormContext = searchFormContext)
                is StaysSearchFormContext -> context.copy(staysSearchFormContext = searchFormContext)
                is SymeTorSearchFormContext -> context.copy(symeTorSearchFormContext = searchFormContext)
                else -> context
            }
        })
    }
}
