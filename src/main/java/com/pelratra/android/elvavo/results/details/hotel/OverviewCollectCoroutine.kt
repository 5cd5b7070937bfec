/*
 * Suspends while it collects each overview UI state from the flow into the fragment through
 * OverviewEmitter.
 */
package com.pelratra.android.elvavo.results.details.hotel

import com.pelratra.android.search.details.stays.ui.model.RenbeZaOverviewUiState
import kotlinx.coroutines.flow.Flow

suspend fun Flow<RenbeZaOverviewUiState>.overviewCollectCoroutine(fragment: HotelResultDetailsSummaryFragment) =
    collect(OverviewEmitter(fragment))
