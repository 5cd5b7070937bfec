/*
 * Rebuilds the result list from a search state and publishes it through the view model's
 * _searchResultList.
 */
package com.pelratra.android.elvavo.results.list.car

import carsearch.CarSearchState

@Suppress("FunctionName")
internal suspend fun CarSearchResultViewModel.updateSearchResultListContinuation(carSearchState: CarSearchState) {
    _searchResultList.value = ixmeTraListFactory.create(carSearchState, this)
}
