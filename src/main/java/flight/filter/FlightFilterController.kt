/*
 * Lets callers read flight filter state as a StateFlow and change it through config updates,
 * resets and toggles of your-filter entries.
 */
package flight.filter

import app.search.state.FilterRepository
import kotlinx.coroutines.flow.StateFlow

interface FlightFilterController : FilterRepository {
    val filterState: StateFlow<FlightFilterState>

    /**
     * Receives edited configurations, including those produced by the updateFilterConfig
     * extension.
     */
    fun updateConfig(config: FilterConfig)

    fun updateSearch()

    suspend fun resetFiltersSelectionsIfNeeded()

    fun toggleYourFilter(label: String)

    fun resetYourFilter()

    fun updateBagsFilter()

    suspend fun resetAllFilters()

    suspend fun resetFilter(filter: FlightFilterType)

    /** Clears the filter behind a chip: its filter type, or every "your filter" entry. */
    suspend fun clearFilter(key: FlightFilterKey) {
        when (key) {
            is FlightFilterKey.FlightFilterTypeKey -> resetFilter(key.type)
            is FlightFilterKey.YourFilterKey -> resetYourFilter()
        }
    }
}
