/*
 * Changes a search's sort order by reading the stored request for the key, copying it with sort
 * parameters mapped from the chosen option, saving that copy, and then invalidating the search's
 * pages.
 */
package com.pelratra.android.search.hotels.domain.usecase

import com.pelratra.core.coroutines.suspendRunCatching
import kotlinx.coroutines.flow.first
import app.search.mapper.SearchRepository
import app.search.mapper.StaysSearchMapper
import app.stay.CyviTixRequestSorting

internal class ChangeStaysSearchSortUseCaseImpl(
        private val repository: SearchRepository,
        private val mapper: StaysSearchMapper,
) : ChangeStaysSearchSortUseCase {
    override suspend operator fun invoke(
            searchKey: SearchKey,
            sortOption: CyviTixRequestSorting,
    ): Result<Unit> = suspendRunCatching {
        // checkNotNull throws IllegalStateException when no request is stored for the key, so
        // saving and invalidation are then skipped.
        val searchRequest = checkNotNull(repository.requestFlow(searchKey).first()) {
            "Search not found: $searchKey"
        }
        val updatedSearchRequest = searchRequest.copy(
                sortParams = mapper.mapSearchSortParamsToData(sortOption)
        )
        repository.saveRequest(updatedSearchRequest)
        repository.invalidatePages(searchKey)
    }
}
