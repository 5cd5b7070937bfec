/*
 * Turns parts of a car poll response into data the results screen uses. The details object holds
 * the day count, absolute agency logo URLs, airport coordinates keyed by name and the pickup city
 * centre. Other methods read the sort from a session and adjust filter data from filter history.
 * handleSearchTimings marks search milestones and reports them to tracking according to the poll
 * state.
 */
package com.pelratra.android.elvavo.service.car.iris

import com.pelratra.android.common.car.search.model.business.CarAirportCoordinates
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.search.cars.data.iris.IrisCarPollResponse
import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry
import com.pelratra.android.elvavo.service.ElvaVoService
import com.pelratra.android.tracking.elvavo.CarSearchResultsTracking
import app.search.location.IrisNamedPoint
import search.poll.PollState
import app.resources.IrisUrlBuilder
import search.results.IrisCarSearchSession
import search.results.PollResponseDetails

class IrisPollResponseMapper {

    /**
     * Airports without a name are dropped; if names repeat, toMap keeps the last coordinates.
     */
    private fun mapToCarAirportCoordinates(airports: List<IrisNamedPoint>): Map<String, CarAirportCoordinates> {
        return airports.mapNotNull { airport ->
            airport.name?.let {
                it to CarAirportCoordinates(airport.lat, airport.lng)
            }
        }.toMap()
    }

    private fun mapToLatLong(airport: IrisNamedPoint): LatLng {
        return LatLng(airport.lat, airport.lng)
    }

    /**
     * Runs only on success with non-null filter data and a non-empty history; otherwise it does
     * nothing.
     */
    fun adjustYourFilters(isSuccess: Boolean, filterData: CarFilterData?, filterHistory: List<StreamingPollYourFiltersEntry>?) {
        if (isSuccess && filterData != null && !filterHistory.isNullOrEmpty()) {
            filterData.adjustYourFilters(filterHistory)
        }
    }

    fun getPollResponseDetails(response: IrisCarPollResponse): PollResponseDetails {
        // A missing day count becomes 0.
        val dayCount = response.daysCount ?: 0
        // Agencies without a logo URL first map to an empty string and are then filtered out, so
        // the map holds only agencies with a non-empty absolute URL.
        val poiLogosCache = response.agencyMap
            .mapValues { agency -> agency.value.logoUrl?.let { with(IrisUrlBuilder) { it.buildAbsoluteUrl() } }.orEmpty() }
            .filterValues { it.isNotEmpty() }
        val airportCoordinates = response.pickupAirports.let(::mapToCarAirportCoordinates)
        val sharingPath = response.sharingPath
        // Each applied policy value is converted to Int and then to its decimal string.
        val appliedPolicies = response.appliedTravelPolicies.map { it.toInt().toString() }
        val travelPolicies = mapOf<String, Float>()
        val isKoreanLoc = response.isKoreanLocation()
        val pickupCityCenter = response.pickupCityCenter?.let { mapToLatLong(it) }
        return PollResponseDetails(
            dayCount,
            poiLogosCache,
            airportCoordinates,
            sharingPath,
            appliedPolicies,
            travelPolicies,
            isKoreanLoc,
            pickupCityCenter,
        )
    }

    fun getSearchSessionSort(session: IrisCarSearchSession?) = session?.sort.mapToCarSort()

    /**
     * Failure is checked first, then full completion, then first phase. A failed poll marks the
     * whole search complete and reports an error, and tracking is called only when the mark call
     * returns a non-null value.
     */
    fun handleSearchTimings(carPollState: PollState<IrisCarPollResponse>, errorCode: String?) {
        if (!carPollState.isSuccess) {
            ElvaVoService.markSearchComplete()?.let {
                CarSearchResultsTracking.onSearchError(errorCode, it)
            }
        } else if (carPollState.isComplete) {
            ElvaVoService.markSearchComplete()?.let(CarSearchResultsTracking::onSearchComplete)
        } else if (carPollState.isFirstPhaseComplete) {
            ElvaVoService.markFirstPhaseComplete()?.let(CarSearchResultsTracking::onFirstPhaseComplete)
        }
    }
}
