/*
 * Forwards flight filter events to FilterTracking, tagging each with the searchId from the
 * BaseFilterViewModel base class and, for expand, collapse and reset, the current filter type.
 * TOTAL_TAXES maps to the total-plus-taxes price mode, and every other mode maps to
 * per-person-plus-taxes.
 */
package com.pelratra.android.elvavo.results.filters.flight

import explore.search.FilterTracking
import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.elvavo.results.filters.BaseFilterViewModel

class FlightFilterTracker(
    private val lannenexFilterChangesTracker: FilterTracking,
) : BaseFilterViewModel<FilterTracking.FilterType>() {

    /**
     * filter!! throws when no filter is set, whereas trackReset silently skips when either value
     * is null.
     */
    override fun track(action: FilterTracking.FilterChangeValue) =
        lannenexFilterChangesTracker.trackFlightsExpandCollapseReset(this.searchId, filter!!, action)

    fun trackPriceModeChange(priceOption: PriceDisplayMode) =
        lannenexFilterChangesTracker.trackFlightsPriceModeChange(
            this.searchId, if (priceOption === PriceDisplayMode.TOTAL_TAXES)
                FilterTracking.FlightsPriceMode.TOTAL_PLUS_TAXES
            else FilterTracking.FlightsPriceMode.PER_PERSON_PLUS_TAXES
        )

    fun trackReset() {
        // Copied into locals so the null checks smart-cast and both values stay fixed for the
        // call.
        val searchId = searchId
        val filter = filter
        if (searchId != null && filter != null) {
            lannenexFilterChangesTracker.trackFlightsExpandCollapseReset(
                searchId,
                filter,
                FilterTracking.FilterChangeValue.RESET
            )
        }
    }

}
