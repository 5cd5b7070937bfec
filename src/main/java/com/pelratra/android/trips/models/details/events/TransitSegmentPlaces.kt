package com.pelratra.android.trips.models.details.events

/** The places at the ends of a transit segment; a layover (or no segment) has none. */
object TransitSegmentPlaces {

    @JvmStatic
    fun getArrivalPlaceOrNull(segment: TransitSegment?): Place? = (segment as? TransitTravelSegment)?.arrivalPlace

    @JvmStatic
    fun getDeparturePlaceOrNull(segment: TransitSegment?): Place? = (segment as? TransitTravelSegment)?.departurePlace
}
