/*
 * Works out where the trip's place stops go on the timeline. It flattens the trip days into one
 * ordered list of fragments and matches each fragment to its event details by trip event id. Each
 * fragment can give a stop before it and a stop after it, based on the event's places. Stops are
 * left out next to layovers. The resulting list is then thinned so repeated cities are dropped,
 * and is returned keyed by fragment and position.
 */
package com.pelratra.android.trips.details.eventbuilders

import tripstops.PlaceStop
import tripstops.StopEdge
import tripstops.StopPosition
import tripstops.TripPlaceStop
import com.pelratra.android.trips.models.details.TripDay
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.EventFragment
import com.pelratra.android.trips.models.details.events.EventSubtype
import com.pelratra.android.trips.models.details.events.EventType
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.models.details.events.Place
import com.pelratra.android.trips.models.details.events.TransitDetails
import com.pelratra.android.trips.models.details.events.getTravelSegmentOrNull

class EventPositionCalculator {

    /**
     * Picks where the traveller ends up after the fragment: the car rental drop-off, the hotel's
     * own place, or the arrival place of this fragment's transit segment. Any other kind of
     * details, or a transit fragment without a segment, gives null, so no AFTER stop is made.
     */
    private fun getAfterPlace(eventDetails: EventDetails, eventFragment: EventFragment) =
        when (eventDetails) {
            is CarRentalDetails -> eventDetails.dropoffPlace
            is HotelDetails -> eventDetails.place

            is TransitDetails -> eventDetails
                .getTravelSegmentOrNull(eventFragment)?.arrivalPlace

            else -> null
        }

    /**
     * Mirrors getAfterPlace for the start of the fragment, using pickup and departure places
     * instead.
     */
    private fun getBeforePlace(eventDetails: EventDetails, eventFragment: EventFragment) =
        when (eventDetails) {
            is CarRentalDetails -> eventDetails.pickupPlace
            is HotelDetails -> eventDetails.place

            is TransitDetails -> eventDetails
                .getTravelSegmentOrNull(eventFragment)?.departurePlace

            else -> null
        }

    private fun TripPlaceStop.isAfterFlight() =
        fragmentId.type == EventType.FLIGHT && position == StopPosition.AFTER

    /**
     * Has a nullable receiver so that the missing neighbours at either end of the fragment list
     * count as not a layover.
     */
    private fun EventFragment?.isLayover() =
        this != null && type == EventType.FLIGHT && subtype == EventSubtype.LAYOVER

    /**
     * Falls back to the region when the place has no city.
     */
    private fun Place.toTripPlaceStop() =
        PlaceStop(cityId = cityId, city = city ?: region, country = country)

    /**
     * @return Map where
     * Key is the FragmentPositionId of a stop indicating an event fragment and the position of a stop relative to the fragment.
     * Value is the actual representation of the stop
     */
    fun calculatePosition(
        eventDetailsList: List<EventDetails>?,
        tripDays: List<TripDay>?
    ): Map<FragmentPositionId, TripPlaceStop> {

        val eventDetailsById = eventDetailsList?.associateBy { it.tripEventId }
        // The order is day by day, then fragment order within each day, with null fragments
        // dropped; the neighbour lookups below rely on this order.
        val fragments = tripDays?.map { it.fragments }?.flatten()?.filterNotNull()

        val firstFragmentId = fragments?.firstOrNull()?.identifier
        val lastFragmentId = fragments?.lastOrNull()?.identifier

        val stops = fragments?.flatMapIndexed { index, eventFragment ->
            val eventDetails = eventDetailsById?.get(eventFragment.tripEventId)
            // Fragments whose event has no details add no stops, but they still count as
            // neighbours for the layover checks.
            if (eventDetails != null) {
                val prevFragment = fragments.getOrNull(index - 1)
                val nextFragment = fragments.getOrNull(index + 1)

                val fragmentId = eventFragment.identifier
                val firstFragment = firstFragmentId == fragmentId
                val lastFragment = lastFragmentId == fragmentId

                // BEFORE comes ahead of AFTER for each fragment, and the dedup pass compares each
                // stop with the one just ahead of it in this list.
                listOfNotNull(
                    // Before
                    eventDetails.takeUnless { prevFragment.isLayover() || eventFragment.isLayover() }
                            ?.let { getBeforePlace(it, eventFragment) }
                            ?.let {
                                // START is set only on the very first fragment; for example, a
                                // flight leg that follows a layover fragment gets no departure
                                // stop.
                                TripPlaceStop(
                                    fragmentId = fragmentId,
                                    place = it.toTripPlaceStop(),
                                    position = StopPosition.BEFORE,
                                    stopEdge = StopEdge.START.takeIf { firstFragment })
                            },

                    // After
                    eventDetails.takeUnless { nextFragment.isLayover() || eventFragment.isLayover() }
                            ?.let { getAfterPlace(it, eventFragment) }
                            ?.let {
                                // END is set only on the last fragment, which may differ from the
                                // one that produced the last stop.
                                TripPlaceStop(
                                    fragmentId = fragmentId,
                                    place = it.toTripPlaceStop(),
                                    position = StopPosition.AFTER,
                                    stopEdge = StopEdge.END.takeIf { lastFragment })
                            }
                )

            } else {
                emptyList()
            }
        } ?: return emptyMap()

        // Keep the first stop, AFTER flight stops and stops whose known city differs
        // from the known city of the previous stop

        val deduplicatedStops = mutableListOf<TripPlaceStop>()
        stops.forEachIndexed { index, stop ->
            val prevStop = stops.getOrNull(index - 1)
            val currStop = stop
            // Each stop is compared with the stop just before it in the full list, not with the
            // last stop kept. For city ids 1, 1, 2 the first and third are kept. If either city id
            // is null, the stop is dropped unless it is an AFTER-flight stop.
            if (prevStop == null || currStop.isAfterFlight() || prevStop.place.cityId != null && currStop.place.cityId != null && prevStop.place.cityId != currStop.place.cityId) {
                deduplicatedStops.add(currStop)
            }
        }

        // If two kept stops share a fragment and position, the later one replaces the earlier one.
        return deduplicatedStops.associateBy { FragmentPositionId(it.fragmentId, it.position) }
    }
}
