/*
 * Serializable color tiers for stays, written as snake_case names that run from lowest through
 * mean to highest.
 */
package search.stays.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StayColor {
    @SerialName("lowest")
    LOWEST,
    @SerialName("second_lowest")
    SECOND_LOWEST,
    @SerialName("mean")
    MEAN,
    @SerialName("second_highest")
    SECOND_HIGHEST,
    @SerialName("highest")
    HIGHEST,
}
