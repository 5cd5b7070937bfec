/*
 * Fixed set of amenity categories, each tied by @SerialName to the lowercase string used in
 * serialized form rather than the constant name.
 */
package hotels.result

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class AmenityCategory {
    @SerialName("activities")
    ACTIVITIES,

    @SerialName("general")
    GENERAL,

    @SerialName("internet")
    INTERNET,

    @SerialName("policy")
    POLICY,

    @SerialName("services")
    SERVICES,

    /**
     * Chosen only for the exact string "uncategorized"; nothing here maps other strings to it.
     */
    @SerialName("uncategorized")
    UNCATEGORIZED,
}
