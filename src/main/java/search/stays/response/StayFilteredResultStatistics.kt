/*
 * Serializable counts of filtered and hidden stay results, plus their lowest hidden prices.
 */
package search.stays.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * All fields have defaults, so keys missing from the payload still decode; isEstimated reads the
 * key estimated.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.response.StayFilteredResultStatistics")
data class StayFilteredResultStatistics(
    val filteredCount: Int = 0,
    val hiddenCount: Int = 0,
    val lowestHiddenPrice: DynamicPrice? = null,
    val lowestHiddenTotalPrice: DynamicPrice? = null,
    @SerialName("estimated")
    val isEstimated: Boolean = false,
)
