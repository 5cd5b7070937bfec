/*
 * Turns a trip's event list into an optional car search form context. getCarSearchRequest chooses
 * the case. If a transit event appears anywhere in the list, it yields a Cart context. Otherwise,
 * if the first event is a DestinationEvent, createCarSearchFormContext turns it into a prefilled
 * search. Any other input gives an empty Maybe. Errors raised while building are turned into
 * completion by onErrorComplete, so the caller gets no value instead of a failure.
 */
package com.pelratra.android.trips.savetotrips.repository.requests.impl

import requests.CarSearchRequestRepository
import requests.SearchRequestParams
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormContext
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.trips.models.details.DestinationEvent
import com.pelratra.android.trips.models.details.events.TransitDetails
import io.reactivex.rxjava3.core.Maybe
import java.time.LocalTime
import search.results2.PageSource

internal class CarSearchRequestRepositoryImpl : CarSearchRequestRepository {

    private fun createCarSearchFormContext(destinationEvent: DestinationEvent, params: SearchRequestParams): CarSearchFormContext {
        // Pick-up and drop-off share this single location, built from the destination place. A
        // null destinationPlace throws here, and that error ends as an empty Maybe in the caller.
        val locationParams = CarSearchLocationParams.Builder()
            .setCityId(destinationEvent.destinationPlace!!.cityId)
            .setSearchFormPrimary(destinationEvent.destinationPlace!!.name)
            .setDisplayName(destinationEvent.destinationPlace!!.displayName)
            .build()

        // Both ends use LocalTime.NOON, on the trip's start and end dates.
        val carSearchRequest = StreamingCarSearchRequest(
            locationParams,
            params.startDate,
            LocalTime.NOON,
            locationParams,
            params.endDate,
            LocalTime.NOON,
            null,
            PageSource.RESULTS_PAGE
        )

        return CarSearchFormContext.Request(carSearchRequest)
    }

    override fun getCarSearchRequest(params: SearchRequestParams): Maybe<out CarSearchFormContext> {
        // A transit event wins; otherwise the first event is used if it is a destination event.
        val transitEvent = params.eventsDetail.firstOrNull { it is TransitDetails } as? TransitDetails
        return when {
            transitEvent != null -> Maybe.just(CarSearchFormContext.Cart(transitEvent))
            params.eventsDetail.isNotEmpty() -> Maybe.just(params.eventsDetail.first())
                .ofType(DestinationEvent::class.java)
                .map { event -> createCarSearchFormContext(event, params) }
            else -> Maybe.empty()
        }.onErrorComplete()
    }
}
