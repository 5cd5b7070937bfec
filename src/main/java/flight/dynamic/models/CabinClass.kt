/*
 * Enumerates cabin classes; kotlinx serialization writes each under its lowercase @SerialName,
 * e.g. PREMIUM_ECONOMY as premium-economy.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CabinClass(
) {
    @SerialName("economy")
    ECONOMY,
    @SerialName("premium-economy")
    PREMIUM_ECONOMY,
    @SerialName("business")
    BUSINESS,
    @SerialName("first")
    FIRST
}
