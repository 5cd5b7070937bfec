/*
 * Re-emits into the collector every search state from the banner-aware search use case for the
 * request and filter selections in searchInput. It suspends until that flow completes.
 */
package com.pelratra.android.elvavo.results.list.car

import carsearch.CarSearchState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

@Suppress("FunctionName")
internal suspend fun CarSearchResultViewModel.flatMapLatestSearchContinuation(
    searchInput: CarSearchRequestParams,
    collector: FlowCollector<CarSearchState?>,
) = collector.emitAll(
    getCarSearchResultsWithBannersUseCase(
        searchInput.request,
        searchInput.filterSelections
    )
)
