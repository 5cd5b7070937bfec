/*
 * Wraps the paged car results so that every PagingData emitted for a request passes through
 * InsertCarBannersUseCase before reaching the collector. Banner insertion runs on the default
 * dispatcher, while the paging work upstream keeps the io dispatcher set by
 * GetCarSearchPagingDataUseCase.
 */
package com.pelratra.android.search.cars.domain

import androidx.paging.PagingData
import com.pelratra.android.search.cars.filter.CarsFilterSelections
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import search.results2.SearchResultItem
import com.pelratra.core.coroutines.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetCarSearchResultsWithBannersUseCase(
    private val getCarSearchPagingDataUseCase: GetCarSearchPagingDataUseCase,
    private val insertCarBannersUseCase: InsertCarBannersUseCase,
    private val dispatchers: CoroutineDispatchers,
) {

    operator fun invoke(
        request: StreamingCarSearchRequest,
        preFiltering: CarsFilterSelections?,
    ): Flow<PagingData<SearchResultItem>> {
        return getCarSearchPagingDataUseCase(request, preFiltering)
            .map {
                // Runs for every PagingData emitted upstream, so each new page set gets its
                // banners inserted afresh.
                insertCarBannersUseCase(it)
            }
            .flowOn(dispatchers.default)
    }

}
