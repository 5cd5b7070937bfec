/*
 * Contract that exposes paged server-driven search results for a key as a Result-wrapped Flow of
 * PagingData.
 */
package com.pelratra.android.search.hotels.domain.usecase

import androidx.paging.PagingData
import search.results2.ServerDrivenResult as PollResult
import kotlinx.coroutines.flow.Flow

interface GetStaysSearchResultsUseCase {
	operator fun invoke(searchKey: Long): Result<Flow<PagingData<PollResult>>>
}
