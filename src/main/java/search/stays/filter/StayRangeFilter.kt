/*
 * Carries a range filter's buckets, selected bounds, values with counts, an optional average price
 * and display strings, decoded with kotlinx.serialization.
 */
package search.stays.filter

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.stays.response.DynamicPrice

/**
 * The keys minSelected, maxSelected and displayLocationName map to differently named properties,
 * and every field has a default, so absent keys give empty lists, zero or null.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.remote.model.filter.StayRangeFilter")
data class StayRangeFilter(
    val buckets: List<List<Int>> = emptyList(),
    @SerialName("minSelected")
    val minValueFromServer: Int = 0,
    @SerialName("maxSelected")
    val maxValueFromServer: Int = 0,
    val values: List<Int> = emptyList(),
    val count: List<Int> = emptyList(),
    val averagePrice: DynamicPrice? = null,
    @SerialName("displayLocationName")
    val locationName: String? = null,
    val maxCount: Int? = null,
    val formattedValues: List<String>? = null
)
