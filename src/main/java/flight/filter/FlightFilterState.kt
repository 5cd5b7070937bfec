/*
 * An immutable snapshot of flight filter state: currency, active and visible filter types,
 * your-filter selections and typed configurations.
 */
package flight.filter

import search.filter.selection.SearchFilterConfigurationsState
import search.filter.selection.SearchFilterSelection

/**
 * The defaults describe an empty state with no active filters.
 */
data class FlightFilterState(
    val currencyCode: String? = null,
    val activeFilterCount: Int = 0,
    val activeFilters: Set<FlightFilterType> = emptySet(),
    val visibleFilters: Set<FlightFilterType> = emptySet(),
    val yourFilterItems: List<SearchFilterSelection> = emptyList(),
    val filterConfigurations: SearchFilterConfigurationsState<FilterConfig> = SearchFilterConfigurationsState()
)
