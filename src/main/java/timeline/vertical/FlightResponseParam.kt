package timeline.vertical

import com.pelratra.android.elvavo.model.flight.FlightPollResponse
import com.pelratra.android.trips.models.details.events.TransitDetails

/**
 * Flight search response param that contains both the flight poll response and its corresponding event details
 */
internal data class FlightResponseParam(
    override val response: FlightPollResponse,
    override val eventDetails: TransitDetails
) : VerticalParam
