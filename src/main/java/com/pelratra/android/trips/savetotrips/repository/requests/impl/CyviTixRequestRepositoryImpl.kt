/*
 * Builds an optional stays search form context from a trip's events. It chooses the case the same
 * way the car repository does. A transit event anywhere in the list wins and yields a Cart
 * context. Otherwise, a leading DestinationEvent becomes a prefilled city search, and anything
 * else completes empty. onErrorComplete turns build errors, such as a null destinationPlace, into
 * an empty Maybe rather than an error.
 */
package com.pelratra.android.trips.savetotrips.repository.requests.impl

import requests.StaySearchRequestRepository
import requests.SearchRequestParams
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchFormContext
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.SearchTarget
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.trips.models.details.DestinationEvent
import com.pelratra.android.trips.models.details.events.TransitDetails
import io.reactivex.rxjava3.core.Maybe

internal class CyviTixRequestRepositoryImpl : StaySearchRequestRepository {
    private fun createStaysSearchContextWithRequest(destinationEvent: DestinationEvent, params: SearchRequestParams): StaysSearchFormContext {
        // The location is a LocationType.CITY entry keyed by the destination's cityId. The display
        // name fills the first slot and the name fills the third, and every other slot is null.
        val location = StaysSearchRequestLocation(
            destinationEvent.destinationPlace!!.displayName,
            null,
            destinationEvent.destinationPlace!!.name,
            null,
            null,
            null,
            null,
            null,
            LocationType.CITY,
            StaysSearchRequestLocationIDSimple(destinationEvent.destinationPlace!!.cityId)
        )
        // Dates, guest data and page type all come from params. The car and flight requests
        // instead fix PageSource.RESULTS_PAGE.
        return StaysSearchFormContext.Request(
            UIStaysSearchRequest(
                HotelsDatesData(params.startDate, params.endDate),
                location,
                params.stayParams.ptcParams,
                null,
                null,
                null,
                SearchTarget.USER,
                params.pageType
            )
        )
    }

    override fun getCyviTixRequest(params: SearchRequestParams): Maybe<out StaysSearchFormContext> {
        // A transit event wins; otherwise the first event is used if it is a destination event.
        val transitEvent = params.eventsDetail.firstOrNull { it is TransitDetails } as? TransitDetails
        return when {
            transitEvent != null -> Maybe.just(StaysSearchFormContext.Cart(transitEvent))
            params.eventsDetail.isNotEmpty() -> Maybe.just(params.eventsDetail.first())
                .ofType(DestinationEvent::class.java)
                .map { event -> createStaysSearchContextWithRequest(event, params) }
            else -> Maybe.empty()
        }.onErrorComplete()
    }
}
