/*
 * Each call returns a failed Result carrying NotImplementedError and ignores its arguments, so
 * callers get the failure as a value rather than a thrown exception.
 */
package com.pelratra.android.search.hotels.domain.usecase

internal class ChangeStayApprovalStateUseCaseImpl : ChangeStayApprovalStateUseCase {
    override suspend fun invoke(
            searchKey: SearchKey,
            stayId: String,
            data: Any,
    ): Result<Unit> = Result.failure(
            NotImplementedError("ChangeStayApprovalState is not implemented yet")
    )
}
