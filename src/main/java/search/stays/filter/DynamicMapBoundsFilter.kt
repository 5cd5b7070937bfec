package search.stays.filter

import kotlinx.serialization.Serializable

/**
 * Dynamic filter to bounds map dimensions
 */
@Serializable
data class DynamicMapBoundsFilter(
    val bounds: DynamicMapBounds? = null,
    val count: Int = 0
)
