/*
 * Contract that exposes, per search key, a Flow of stays search requests wrapped in a Result.
 */
package com.pelratra.android.search.hotels.domain.usecase

import com.pelratra.android.search.hotels.model.StaysSearchRequest
import kotlinx.coroutines.flow.Flow

interface GetStaysSearchRequestUseCase {
	operator fun invoke(searchKey: Long): Result<Flow<StaysSearchRequest>>
}
