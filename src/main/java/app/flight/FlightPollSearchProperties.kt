/*
 * Holds the search-wide settings and side data that come with a flight poll, such as sort choice,
 * phase, filters, price scope, saved and shared results, alerts and flexible-date data; as an
 * immutable data class, changes are made through copy().
 */
package app.flight

/**
 * Only searchStatus and flightAlertData must be passed; every other property defaults to null, so
 * a partial response needs just those two.
 */
data class FlightPollSearchProperties(
    val sortMode: FlightSortOption? = null,
    val status: SearchPhase? = null,
    val filterData: DynamicFlightFilterData? = null,
    val isUserInitiated: Boolean? = null,
    val priceMode: FeeScope? = null,
    val searchStatus: FlightSearchStatus,
    val sharedResult: FlightCoreResultItem? = null,
    val savedResults: List<FlightCoreResultItem>? = null,
    val filterHistory: List<FilterHistoryItem>? = null,
    val alerts: List<FlightQueryAlert>? = null,
    val filteredResultsRecommendation: FlightFilteredResultsRecommendation? = null,
    val sortData: Map<String, FlightSortData>? = null,
    val nearbyUpsell: NearbyAirportUpsell? = null,
    val complianceMessage: ComplianceMessage? = null,
    val flexMatrix: FlexMatrix? = null,
    val flexMonthData: FlexMonthData? = null,
    val flightAlertData: FlightAlertData,
)
