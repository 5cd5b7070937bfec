/*
 * Immutable serializable paging and search settings for a flight search.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only pageNumber lacks a default, so decoding requires it; priceMode defaults to PER_PERSON.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.DynamicFlightSearchMetaData")
data class DynamicFlightSearchMetaData(
    val priceMode: PriceMode = PriceMode.PER_PERSON,
    val searchTypes: List<FlightSearchType> = emptyList(),
    val pageNumber: Int,
    val pageSize: Int? = null,
    val searchTrackingToken: String? = null,
    val mitAdId: String? = null,
)
