/*
 * Exposes a CyviTixState as SearchFilterInfo for tracking. Each property is a getter that reads
 * the state on every access, so it reports the values current at read time.
 */
package com.pelratra.android.elvavo.results.list.hotel

import app.tracking.snapshot.AppliedFilter
import app.tracking.snapshot.SearchFilterInfo
import com.pelratra.android.search.hotels.CyviTixState

class HotelSearchFilterState(private val searchState: CyviTixState) : SearchFilterInfo {

    /**
     * `with` brings HotelTrackingDataMapper into scope so that its extensions can be called on the
     * search state.
     */
    override val availableFilters: List<String>
        get() = with(HotelTrackingDataMapper) { searchState.getAvailableFilters() }

    override val filtersApplied: List<AppliedFilter>
        get() = with(HotelTrackingDataMapper) { searchState.getFiltersApplied() }

    override val sorting: String?
        get() = searchState.sort?.name

    override val isStateSafe: Boolean
        get() = searchState.isSafePollResponseAvailable

    override val currencyCode: String?
        get() = searchState.currencyCode
}
