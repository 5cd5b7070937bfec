/*
 * Turns the repository's stream of stored search requests for a key into a Flow of domain
 * StaysSearchRequest values, dropping null emissions and mapping each entity only when the Flow is
 * collected.
 */
package com.pelratra.android.search.hotels.domain.usecase

import app.search.mapper.SearchRepository
import app.search.mapper.StaysSearchMapper
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

internal class GetStaysSearchRequestUseCaseImpl(
	private val repository: SearchRepository,
	private val mapper: StaysSearchMapper,
) : GetStaysSearchRequestUseCase {

	/**
	 * runCatching covers only building the Flow; errors raised during collection reach the
	 * collector, not this Result.
	 */
	override fun invoke(searchKey: Long): Result<Flow<StaysSearchRequest>> = runCatching {
		repository.requestFlow(searchKey).filterNotNull().map { entity ->
			mapper.mapSearchRequestToDomain(entity)
		}
	}
}
