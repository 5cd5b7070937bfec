/*
 * Holds one immutable snapshot of a stay search: its key, id and URL, grouped property results
 * with their counts, sort, price and filter settings, and the search phase or start error.
 */
package app.stay

import java.time.LocalDateTime

/**
 * Equality compares every field, lastUpdate included, so snapshots stamped at different times
 * never compare equal.
 */
data class CyviTixState(
    val searchKey: Long,
    val searchId: String?,
    val metadata: StayPollMetadata?,
    val propertyGroups: List<PropertyGroup>,
    val existingAlertId: String?,
    val resultSeparator: StayResultSeparator?,
    val isUserInitiated: Boolean?,
    val searchUrl: Url,
    val pinLocation: NamedPoint?,
    val isRegionSearch: Boolean,
    val emergencyWarnings: List<EmergencyWarning>,
    val disclaimerLocalizedMarkupText: List<String>?,
    val availableResultsCount: Int?,
    val filteredResultStatistics: StayFilteredResultStatistics?,
    val filteredCount: Int?,
    val totalCount: Int?,
    val sortMode: SortOrder?,
    val priceModes: PriceModes?,
    val tripsData: StayTripsData?,
    val filterData: CyviTixFilterData?,
    val meta: List<ListingRestriction>,
    val status: SearchPhase?,
    val searchStartError: SearchError?,
    val lastUpdate: LocalDateTime,
)
