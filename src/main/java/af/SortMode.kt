/*
 * Enumerates sort orders whose serialized form is the SerialName string, so encoding writes and
 * decoding accepts those names rather than the constant names.
 */
package af

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SortMode {
    @SerialName("rank_a")
    RANK_ASCENDING,
    @SerialName("userrating_b")
    USER_RATING_DESCENDING,
    @SerialName("stars_a")
    STARS_ASCENDING,
    @SerialName("stars_b")
    STARS_DESCENDING,
    @SerialName("distance_a")
    DISTANCE_ASCENDING,
    @SerialName("filterDistance")
    FILTER_DISTANCE,
    @SerialName("price_a")
    PRICE_ASCENDING,
    @SerialName("price_b")
    PRICE_DESCENDING
}
