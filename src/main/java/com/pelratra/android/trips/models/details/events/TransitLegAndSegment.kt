package com.pelratra.android.trips.models.details.events

/** A leg of a transit event and one of its segments; either is null when its index is out of range. */
data class TransitLegAndSegment(val leg: TransitLeg?, val segment: TransitSegment?)
