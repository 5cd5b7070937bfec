/*
 * Adapts the repository's paged search items for a key into PagingData of PollResult, passing
 * every item through the result mapper as pages are collected.
 */
package com.pelratra.android.search.hotels.domain.usecase

import androidx.paging.PagingData
import androidx.paging.map
import app.search.mapper.SearchRepository
import app.search.mapper.SearchResultItemMapper
import search.results2.ServerDrivenResult as PollResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetStaysSearchResultsUseCaseImpl(
	private val repository: SearchRepository,
	private val mapper: SearchResultItemMapper,
) : GetStaysSearchResultsUseCase {

	override operator fun invoke(searchKey: Long): Result<Flow<PagingData<PollResult>>> = runCatching {
		repository.itemsPager(searchKey).flow.map { data ->
			data.map {
				mapper.mapSearchResultItemsToDomain(it)
			}
		}
	}
}
