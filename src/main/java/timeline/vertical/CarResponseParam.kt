package timeline.vertical

import com.pelratra.android.elvavo.model.car.CarPollResponse
import com.pelratra.android.trips.models.details.events.CarRentalDetails

/**
 * Car search response param that contains both the car poll response and its corresponding event details
 */
internal data class CarResponseParam(
    override val response: CarPollResponse,
    override val eventDetails: CarRentalDetails
) : VerticalParam
