package timeline.vertical

import com.pelratra.android.elvavo.model.StreamingPollResponse
import com.pelratra.android.trips.models.details.events.EventDetails

/**
 * Input for the [TimelineItemMapper]: a poll response together with the event details it belongs to.
 */
internal sealed interface VerticalParam {
    /**
     * Each implementation narrows this property and eventDetails to its own vertical's types.
     */
    val response: StreamingPollResponse
    val eventDetails: EventDetails
}
