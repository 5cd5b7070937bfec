package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A numerical range filter value.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightRangeFilter")
public data class FlightRangeFilter(
    /** The minimum value that can be selected. */
    val min: Int? = null,
    /** The maximum value that can be selected. */
    val max: Int? = null,
    /** The minimum value selected for the filter. */
    val selectedMin: Int? = null,
    /** The maximum value selected for the filter. */
    val selectedMax: Int? = null,
    /** The step used when adjusting values for the filter. */
    val step: Int? = null,
    /** The units for the value. */
    val unit: String? = null,
    /** The currency for the value. */
    val currency: String? = null,
)
