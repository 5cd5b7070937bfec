/*
 * Each call returns a failed Result with NotImplementedError and ignores the search key and stay
 * id.
 */
package com.pelratra.android.search.hotels.domain.usecase

internal class UnsaveStayUseCaseImpl : UnsaveStayUseCase {
    override suspend operator fun invoke(
            searchKey: SearchKey,
            stayId: String,
    ): Result<Unit> = Result.failure(
            NotImplementedError("UnsaveStayUseCase is not implemented yet")
    )
}
