package timeline.vertical

import com.pelratra.android.search.hotels.model.HotelPollResponse
import com.pelratra.android.trips.models.details.events.HotelDetails

/**
 * Hotel search response param that contains both the hotel poll response and its corresponding event details
 */
internal data class HotelResponseParam(
    override val response: HotelPollResponse,
    override val eventDetails: HotelDetails
) : VerticalParam
