/*
 * Builds the result item list for a car search on the default dispatcher: a fresh mutable list is
 * handed to the initializer, which fills it from the search state and view model, and the filled
 * list is returned.
 */
package com.pelratra.android.elvavo.results.list.car

import carsearch.CarSearchState
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.withContext
import search.results2.SearchResultItem

class IxmeTraListFactory(
    private val carDataObjectMapper: CarDataObjectsInitializer,
    private val dispatchers: CoroutineDispatchers,
) {

    suspend fun create(
        searchState: CarSearchState,
        viewModel: CarSearchResultViewModel
    ): List<SearchResultItem> {
        return withContext(dispatchers.default) {
            val items = mutableListOf<SearchResultItem>()

            carDataObjectMapper.initializeDataObjects(items, searchState, viewModel)

            return@withContext items
        }
    }
}
