/*
 * Streams the stored search entity for a key as CyviTixState values; null emissions are skipped,
 * so collectors wait until an entity exists, and the mapper then converts each one.
 */
package com.pelratra.android.search.hotels.domain.usecase

import app.search.mapper.SearchRepository
import app.search.mapper.StaysSearchMapper
import app.stay.CyviTixState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

internal class GetStaysSearchStateUseCaseImpl(
	private val repository: SearchRepository,
	private val mapper: StaysSearchMapper,
) : GetStaysSearchStateUseCase {

	/**
	 * Only a failure while creating the Flow becomes a failed Result.
	 */
	override operator fun invoke(searchKey: Long): Result<Flow<CyviTixState>> = runCatching {
		repository.searchFlow(searchKey).filterNotNull().map { entity ->
			mapper.mapSearchStateToDomain(entity)
		}
	}
}
