/*
 * Contract for replacing the filters of an existing search, identified by its key, with a Result
 * outcome.
 */
package com.pelratra.android.search.hotels.domain.usecase

interface ChangeStaysSearchFiltersUseCase {
    suspend operator fun invoke(
            searchKey: SearchKey,
            filters: Any,
    ): Result<Unit>
}
