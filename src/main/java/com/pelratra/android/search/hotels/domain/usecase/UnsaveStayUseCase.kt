/*
 * Contract for removing a saved stay from a keyed search, with a Result outcome.
 */
package com.pelratra.android.search.hotels.domain.usecase

interface UnsaveStayUseCase {
    suspend operator fun invoke(
            searchKey: SearchKey,
            stayId: String,
    ): Result<Unit>
}
