/*
 * Contract for changing a stay's approval state within a keyed search, reporting the outcome as a
 * Result.
 */
package com.pelratra.android.search.hotels.domain.usecase

interface ChangeStayApprovalStateUseCase {
    suspend operator fun invoke(
            searchKey: SearchKey,
            stayId: String,
            data: Any,
    ): Result<Unit>
}
