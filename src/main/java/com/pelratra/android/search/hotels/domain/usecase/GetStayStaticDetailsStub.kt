/*
 * Rejects every static-details lookup for a stay with a failed Result wrapping
 * NotImplementedError, synchronously and without throwing.
 */
package com.pelratra.android.search.hotels.domain.usecase

class GetStayStaticDetailsStub : GetStayStaticDetailsUseCase {
	override fun invoke(stayId: String): Result<Any> {
		return Result.failure(
			NotImplementedError("GetStayStaticDetailsUseCase is not implemented yet")
		)
	}
}
