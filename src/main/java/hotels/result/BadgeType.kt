/*
 * Fixed set of badge kinds for a stay, each tied by @SerialName to a camelCase string used in
 * serialized form. The constant names are separate from those strings, so a constant can be
 * renamed without changing the format, while changing a SerialName changes it.
 */
package hotels.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BadgeType {
    @SerialName("companyRecommended")
    COMPANY_RECOMMENDED,

    @SerialName("classification")
    CLASSIFICATION,

    @SerialName("previouslyBooked")
    PREVIOUSLY_BOOKED,

    /**
     * Has its own string, distinct from "previouslyBooked" above, so the two decode to different
     * constants.
     */
    @SerialName("previouslyBookedOn")
    PREVIOUSLY_BOOKED_ON,

    @SerialName("previouslySaved")
    PREVIOUSLY_SAVED,

    @SerialName("previouslyViewed")
    PREVIOUSLY_VIEWED,

    @SerialName("privateLocked")
    PRIVATE_LOCKED,

    @SerialName("privateUnlocked")
    PRIVATE_UNLOCKED,

    @SerialName("memberRate")
    MEMBER_RATE,

    @SerialName("promoted")
    PROMOTED,

    @SerialName("sustainability")
    SUSTAINABILITY,

    @SerialName("freeWifi")
    FREE_WIFI,

    @SerialName("freeParking")
    FREE_PARKING,

    @SerialName("freeAirportShuttle")
    FREE_AIRPORT_SHUTTLE,

    @SerialName("freeCancellation")
    FREE_CANCELLATION,
}
