/*
 * Lists the ad kinds, which kotlinx.serialization reads and writes as the lowercase names flight,
 * hotel and snacker.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.AdType")
enum class AdType {
    @SerialName("flight")
    FLIGHT,

    @SerialName("hotel")
    HOTEL,

    @SerialName("snacker")
    SNACKER
}
