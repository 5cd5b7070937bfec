/*
 * Finds the transit leg and segment an EventFragment points to by index, yielding null rather than
 * throwing when an index is out of range.
 */
package com.pelratra.android.trips.models.details.events

fun TransitDetails.getTransitLegSegment(eventFragment: EventFragment): TransitLegAndSegment {
    // getOrNull gives null for a negative or too large legnum, and a null leg makes the segment
    // null too.
    var leg: TransitLeg? = getLegs().getOrNull(eventFragment.legnum)
    var segment: TransitSegment? = leg?.segments?.getOrNull(eventFragment.segnum)
    return TransitLegAndSegment(leg, segment)
}

fun TransitDetails.getTravelSegmentOrNull(eventFragment: EventFragment): TransitTravelSegment? {
    val segment = getTransitLegSegment(eventFragment).segment
    // Only a TransitTravelSegment is returned; any other segment kind, or a missing segment, gives
    // null.
    return when(segment) {
        is TransitTravelSegment -> segment
        else -> null
    }
}
