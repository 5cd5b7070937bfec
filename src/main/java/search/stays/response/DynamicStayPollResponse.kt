/*
 * Holds one poll response of a stay search, decoded with kotlinx.serialization, and exposes it
 * through the SearchResult interface. The serialized fields map straight from the payload, while
 * hasResults and searchStatus are computed from results and status on each read rather than
 * stored.
 */
package search.stays.response

import hotels.result.DynamicStayBaseResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.poll.SearchResult
import search.poll.SearchStatus
import search.results2.ServerDrivenResult
import search.stays.filter.FilterHistoryItem
import search.stays.filter.CyviTixFilterData
import af.SortMode

/**
 * Only cachedResults and status lack defaults, so a payload missing either fails to decode. Absent
 * list fields become empty lists, and the JSON key regionSearch fills isRegionSearch.
 */
@Serializable
data class DynamicStayPollResponse // codechecks:ignore file-size
(
    val cachedResults: Boolean,
    override val searchId: String? = null,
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
    val availableResultsCount: Int? = null,
    val filteredResultStatistics: StayFilteredResultStatistics? = null,
    val filteredCount: Int? = null,
    val totalCount: Int? = null,
    val pageSize: Int? = null,
    val sortMode: SortMode? = null,
    val priceMode: StayPriceMode? = null,
    val priceModes: DynamicPriceModes? = null,
    val tripsData: StayTripsData? = null,
    val filterHistory: List<FilterHistoryItem> = emptyList(),
    val filterData: CyviTixFilterData? = null,
    val results: List<DynamicStayBaseResult> = emptyList(),
    val meta: List<CyviTixMeta> = emptyList(),
    val status: CyviTixStatus,
    override val serverDrivenResults: List<ServerDrivenResult> = emptyList(),
) : SearchResult {
    // Looks only at results, so a response with server-driven results but an empty results list
    // reports false.
    override val hasResults: Boolean
        get() = results.isNotEmpty()

    // Converted from status on every read; with no backing field, it is left out of the serialized
    // form.
    override val searchStatus: SearchStatus
        get() = status.toResponseStatus()
}
