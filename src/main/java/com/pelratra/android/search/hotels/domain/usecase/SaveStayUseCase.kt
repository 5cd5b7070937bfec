package com.pelratra.android.search.hotels.domain.usecase

/**
 * Reports the outcome for one stay in one search through Result.
 */
interface SaveStayUseCase {
    suspend operator fun invoke(
            searchKey: SearchKey,
            stayId: String,
    ): Result<Unit>
}
