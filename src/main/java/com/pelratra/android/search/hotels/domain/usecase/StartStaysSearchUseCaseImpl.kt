/*
 * Starts a stays search in two steps. First it saves a new empty search entity to obtain a key and
 * stores the mapped initial request under that key. It then waits for the first emission of that
 * key's item pager before returning the key.
 */
package com.pelratra.android.search.hotels.domain.usecase

import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.core.coroutines.suspendRunCatching
import app.search.stay.CyviTixEntity
import kotlinx.coroutines.flow.first
import app.search.mapper.SearchRepository
import app.search.mapper.StaysSearchMapper
import app.stay.CyviTixRequestSorting

internal class StartStaysSearchUseCaseImpl(
        private val repository: SearchRepository,
        private val mapper: StaysSearchMapper,
) : StartStaysSearchUseCase {

    override suspend operator fun invoke(
            request: StaysSearchRequest,
            sorting: CyviTixRequestSorting?,
    ): Result<SearchKey> = suspendRunCatching {
        // Registration has to run first because the pager is looked up by the key that saveSearch
        // returns.
        val searchKey = registerSearchInDatabase(request, sorting)
        triggerSearch(searchKey)
        searchKey
    }

    private suspend fun registerSearchInDatabase(
            request: StaysSearchRequest,
            sorting: CyviTixRequestSorting?,
    ): SearchKey {
        // The key comes from saving a freshly constructed CyviTixEntity, so each call creates a
        // separate search.
        val searchKey = repository.saveSearch(
                search = CyviTixEntity(),
        )
        val requestEntity = mapper.mapSearchInitialRequestToData(searchKey, request, sorting)
        repository.saveRequest(requestEntity)
        return searchKey
    }

    private suspend fun triggerSearch(searchKey: SearchKey) {
        // first() suspends until the pager flow emits once and then stops collecting, so only the
        // first page load is awaited.
        repository.itemsPager(searchKey)
                .flow
                .first() // Wait for the first emission to start the search
    }
}
