package tripstops

import com.pelratra.android.trips.models.details.events.EventSubtype
import com.pelratra.android.trips.models.details.events.EventType

/**
 * Names one event fragment of a trip: its event, leg, segment, type and subtype. Equal fields
 * name the same fragment, so it keys maps of stops.
 */
data class ElementIdentifier(
    val tripEventId: Int,
    val legnum: Int,
    val segnum: Int,
    val type: EventType?,
    val subtype: EventSubtype?,
)
