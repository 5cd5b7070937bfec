/*
 * Answers every save-stay request, with or without an encoded trip id, with a failed Result
 * wrapping NotImplementedError.
 */
package com.pelratra.android.search.hotels.domain.usecase

class SaveStayStub : SaveStayUseCase {
	override suspend fun invoke(searchKey: Long, stayId: String, encodedTripId: String?): Result<Unit> {
		return Result.failure(NotImplementedError("SaveStayUseCase is not implemented yet"))
	}
}
