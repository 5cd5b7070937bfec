/*
 * Saved result ids (wire name savedHids) and an optional active trip id; missing fields decode as
 * an empty list or null.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StayTripsData(
    @SerialName("savedHids") val savedResultIds: List<String> = emptyList(),
    val activeTripId: String? = null,
)
