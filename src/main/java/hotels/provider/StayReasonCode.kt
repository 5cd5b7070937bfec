/*
 * Enumerates stay reason codes, each serialized under the camel-case name in its SerialName
 * instead of its constant name; by default a string matching none of them fails to decode.
 */
package hotels.provider

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.provider.ReasonCode")
enum class StayReasonCode {
    @SerialName("budget")
    BUDGET,

    @SerialName("daysInAdvance")
    DAYS_IN_ADVANCE,

    @SerialName("cabinClass")
    CABIN_CLASS,

    @SerialName("stars")
    STARS,

    @SerialName("fareType")
    FARE_TYPE,

    @SerialName("vehicleType")
    VEHICLE_TYPE,

    @SerialName("disabledResult")
    DISABLED_RESULT,
}
