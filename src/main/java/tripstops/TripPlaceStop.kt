package tripstops

/**
 * A city stop shown before or after an event fragment; stopEdge is set only on the trip's first
 * and last stop.
 */
data class TripPlaceStop(
    val fragmentId: ElementIdentifier,
    val place: PlaceStop,
    val position: StopPosition,
    val stopEdge: StopEdge?,
)
