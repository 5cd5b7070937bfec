/*
 * Holds one stay search result as a kotlinx.serialization payload, gathering poll metadata,
 * property and amenity groups, filters, sort and price modes, warnings and trip data into one
 * immutable value. Every property has a default, so decoding input that lacks any key still yields
 * an instance, with empty lists, nulls, false or an empty DynamicUrl in its place.
 */
package app.search.stay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import af.SortMode
import search.stays.filter.FilterHistoryItem
import search.stays.filter.CyviTixFilterData
import search.stays.response.DynamicPriceModes
import search.stays.response.DynamicUrl
import search.stays.response.EmergencyWarning
import search.stays.response.PinLocation
import search.stays.response.StayAmenityGroup
import search.stays.response.StayFilteredResultStatistics
import search.stays.response.StayPollMetadata
import search.stays.response.StayPropertyGroup
import search.stays.response.StayResultSeparator
import search.stays.response.StayResultsDisclaimer
import search.stays.response.CyviTixFormStatus
import search.stays.response.CyviTixMeta
import search.stays.response.StayTripsData

/**
 * The explicit class serial name fixes the type name in the serial descriptor whatever the Kotlin
 * package or class is called. Likewise isRegionSearch is read and written under the key
 * regionSearch, so encoded data keeps matching if the Kotlin property names change.
 */
@Serializable
@SerialName("com.pelratra.android.search.hotels.data.local.model.CyviTixEntityOpaquePayload")
data class CyviTixEntityOpaquePayload(
    val cachedResults: Boolean = false,
    val metadata: StayPollMetadata? = null,
    val cityIds: List<String> = emptyList(),
    val amenityGroups: List<StayAmenityGroup>? = null,
    val propertyGroups: List<StayPropertyGroup> = emptyList(),
    val existingAlertId: String? = null,
    val resultSeparator: StayResultSeparator? = null,
    val isUserInitiated: Boolean? = null,
    val searchUrl: DynamicUrl = DynamicUrl(),
    val searchFormStatus: CyviTixFormStatus? = null,
    val pinLocation: PinLocation? = null,
    @SerialName("regionSearch")
    val isRegionSearch: Boolean = false,
    val emergencyWarnings: List<EmergencyWarning> = emptyList(),
    val disclaimers: List<StayResultsDisclaimer> = emptyList(),
    val filteredResultStatistics: StayFilteredResultStatistics? = null,
    val sortMode: SortMode? = null,
    val priceModes: DynamicPriceModes? = null,
    val tripsData: StayTripsData? = null,
    val filterHistory: List<FilterHistoryItem> = emptyList(),
    val filterData: CyviTixFilterData? = null,
    val meta: List<CyviTixMeta> = emptyList(),
)
