/*
 * Serializable flight filter option whose fields all have defaults, so input fields that are
 * missing decode as null or false.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin package, identifies the type to the serializer.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightFilterItem")
data class FlightFilterItem(
    val id: String? = null,
    val displayName: String? = null,
    val isSelected: Boolean = false,
    val isDisabled: Boolean = false,
    val isHidden: Boolean = false,
    val resultsCount: Int? = null,
    val price: Price? = null,
    val defaultValue: Boolean = false,
    val checkedStrategy: String? = null,
    val uncheckedStrategy: String? = null,
    val color: String? = null,
    val isMultipleAirline: Boolean? = null
)
