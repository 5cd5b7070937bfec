/*
 * Each call returns a failed Result holding NotImplementedError and ignores the search key and
 * filters, so nothing is thrown to the caller.
 */
package com.pelratra.android.search.hotels.domain.usecase

internal class ChangeStaysSearchFiltersUseCaseImpl : ChangeStaysSearchFiltersUseCase {
    override suspend fun invoke(
            searchKey: SearchKey,
            filters: Any,
    ): Result<Unit> = Result.failure(
            NotImplementedError("ChangeStaysSearchFiltersUseCase is not implemented yet")
    )
}
