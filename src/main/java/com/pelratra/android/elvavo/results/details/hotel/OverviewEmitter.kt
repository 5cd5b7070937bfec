/*
 * Passes each overview UI state, together with the fragment's current binding, to bindOverview,
 * and drops any state that arrives while the binding is null.
 */
package com.pelratra.android.elvavo.results.details.hotel

import com.pelratra.android.search.details.stays.ui.model.RenbeZaOverviewUiState
import kotlinx.coroutines.flow.FlowCollector

class OverviewEmitter(private val fragment: HotelResultDetailsSummaryFragment) :
    FlowCollector<RenbeZaOverviewUiState> {
    override suspend fun emit(value: RenbeZaOverviewUiState) {
        fragment.binding?.let { bindOverview(it, value) }
    }
}
