/*
 * Wraps a poll response and its event details into the typed param that selects a
 * vertical-specific mapper, falling back to the default param.
 */
package timeline.vertical

import com.pelratra.android.search.hotels.model.HotelPollResponse
import com.pelratra.android.elvavo.model.StreamingPollResponse
import com.pelratra.android.elvavo.model.car.CarPollResponse
import com.pelratra.android.elvavo.model.flight.FlightPollResponse
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.models.details.events.TransitDetails

/**
 * A typed param is built only when both parts match: a FlightPollResponse paired with
 * HotelDetails, for instance, passes no branch and becomes a DefaultResponseParam.
 */
internal fun Pair<StreamingPollResponse, EventDetails>.toAnyVerticalParam(): VerticalParam {
    return when {
        // The explicit casts repeat the checks in the condition, since Pair properties cannot be
        // smart cast.
        this.first is FlightPollResponse && this.second is TransitDetails -> FlightResponseParam(
            response = this.first as FlightPollResponse,
            eventDetails = this.second as TransitDetails
        )

        this.first is HotelPollResponse && this.second is HotelDetails -> HotelResponseParam(
            response = this.first as HotelPollResponse,
            eventDetails = this.second as HotelDetails
        )

        this.first is CarPollResponse && this.second is CarRentalDetails -> CarResponseParam(
            response = this.first as CarPollResponse,
            eventDetails = this.second as CarRentalDetails
        )

        else -> DefaultResponseParam(
            response = this.first,
            eventDetails = this.second
        )
    }
}
