/*
 * Offer badge kinds decoded from camelCase wire strings; with default Json settings an unlisted
 * string fails decoding rather than mapping.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.BadgeType")
enum class BadgeType {
    @SerialName("freeCancellation") FREE_CANCELLATION,
    @SerialName("payAtHotel") PAY_AT_HOTEL,
    @SerialName("freeBreakfast") FREE_BREAKFAST,
    @SerialName("differentRoom") DIFFERENT_ROOM,
}
