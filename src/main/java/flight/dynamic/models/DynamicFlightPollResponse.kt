/*
 * Decodes one poll response of a dynamic flight search with kotlinx.serialization and exposes it
 * through the shared SearchResult contract. Only status and results feed the computed members; the
 * string-keyed maps and the optional extras are plain data for callers.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import search.poll.SearchStatus as SearchPhase
import search.poll.SearchResult
import search.results2.ServerDrivenResult

/**
 * The fixed serial name, not the Kotlin class name, identifies this class in serialized form, so
 * moving or renaming the class leaves payloads unaffected.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.DynamicFlightPollResponse")
data class DynamicFlightPollResponse(
    override val searchId: String = "",
    val searchUrl: IrisUrl? = null,
    val pageNumber: Int? = null,
    val pageSize: Int? = null,
    val sortMode: DynamicFlightSortMode? = null,
    val status: SearchStatus,
    val filterData: DynamicFlightFilterData? = null,
    val isUserInitiated: Boolean? = null,
    val priceMode: PriceMode? = null,
    @SerialName(value="searchStatus")
    val dynamicSearchStatus: DynamicFlightSearchStatus,
    val results: List<FlightResultItem>,
    val sharedResult: FlightCoreResultItem? = null,
    val savedResults: List<FlightCoreResultItem>? = null,
    val filterHistory: List<FilterHistoryItem>? = null,
    val filteredCount: Int,
    val totalCount: Int,
    val alerts: List<FlightQueryAlert>? = null,
    val filteredResultsRecommendation: FlightFilteredResultsRecommendation? = null,
    val sortData: Map<String, FlightSortData>? = null,
    val nearbyUpsell: FlightNearbyAirportUpsell? = null,
    val complianceMessage: FlightComplianceMessage? = null,
    val providers: Map<String, FlightProvider>,
    val legs: Map<String, FlightLeg>,
    val segments: Map<String, FlightSegment>,
    val airports: Map<String, FlightAirport>,
    val airlines: Map<String, FlightAirline>,
    val flexMatrix: FlexMatrix? = null,
    val flexMonthData: FlexMonthData? = null,
    val flightAlertData: FlightAlertData,
) : SearchResult {
    // Declared in the body: serialized, but not part of copy/equals/hashCode/toString.
    override val serverDrivenResults: List<ServerDrivenResult> = emptyList()

    // Only the main results list counts, so an empty results list with savedResults present still
    // gives false.
    override val hasResults: Boolean
        get() = results.isNotEmpty()

    // This has no backing field, so it is not serialized and does not clash with
    // dynamicSearchStatus on the searchStatus key. The when has no else, so a new SearchStatus
    // constant must be mapped here before this compiles.
    override val searchStatus: SearchPhase
        get() = when (status) {
            SearchStatus.FIRST_PHASE -> SearchPhase.FirstPhase
            SearchStatus.SECOND_PHASE -> SearchPhase.SecondPhase
            SearchStatus.COMPLETE -> SearchPhase.Complete
        }
}
