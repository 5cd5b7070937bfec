/*
 * Reports car filter expand, collapse and reset actions and price display mode changes to an
 * injected FilterTracking, tagged with the search ID.
 */
package com.pelratra.android.elvavo.results.filters.car

import com.pelratra.android.common.car.search.model.business.CarPriceDisplayMode
import com.pelratra.android.elvavo.results.filters.BaseFilterViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import explore.search.FilterTracking
import explore.search.FilterTracking.FilterChangeValue as FilterAction
import explore.search.FilterTracking.FilterKind
import explore.search.FilterTracking.CarsPriceMode as PriceMode

class CarFilterViewModel : BaseFilterViewModel<FilterKind>(), KoinComponent {

    private val lannenexFilterChangesTracker by inject<FilterTracking>()

    override fun track(action: FilterAction) {
        lannenexFilterChangesTracker.trackCarsExpandCollapseReset(
            searchId,
            filter!!,
            action
        )
    }

    fun trackPriceModeChange(priceOption: CarPriceDisplayMode) {
        // TOTAL_TAXES maps to total-plus-taxes, and every other display mode is reported as
        // per-day-plus-taxes.
        val priceMode = when (priceOption) {
            CarPriceDisplayMode.TOTAL_TAXES -> PriceMode.TOTAL_PLUS_TAXES
            else -> PriceMode.PER_DAY_PLUS_TAXES
        }
        lannenexFilterChangesTracker.trackCarsPriceModeChange(searchId, priceMode)
    }

    fun trackReset() {
        // The values are copied to locals so the null checks can smart-cast, which the mutable
        // properties do not allow.
        val searchId = searchId
        val filter = filter
        if (searchId != null && filter != null) {
            lannenexFilterChangesTracker.trackCarsExpandCollapseReset(
                searchId,
                filter,
                FilterAction.RESET
            )
        }
    }
}
