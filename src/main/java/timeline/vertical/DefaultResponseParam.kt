package timeline.vertical

import com.pelratra.android.elvavo.model.StreamingPollResponse
import com.pelratra.android.trips.models.details.events.EventDetails

/**
 * Default search response param that contains the polling response and its corresponding event details
 * No special handling of this response data
 */
internal data class DefaultResponseParam(
    override val response: StreamingPollResponse,
    override val eventDetails: EventDetails
) : VerticalParam
