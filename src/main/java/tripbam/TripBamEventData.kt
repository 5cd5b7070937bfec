package tripbam

import java.time.LocalDate

/**
 * A booking event's rebooking-service state: whether the service watches the event, whether it
 * canceled the booking and on which day.
 */
data class TripBamEventData(
    val eventId: Int,
    val isTripsBam: Boolean,
    val isCanceled: Boolean,
    val tripsBamDate: LocalDate?,
)
