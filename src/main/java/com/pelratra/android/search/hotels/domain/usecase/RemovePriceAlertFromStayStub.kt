/*
 * Answers every request to remove a stay's price alert with a failed Result wrapping
 * NotImplementedError, ignoring both arguments.
 */
package com.pelratra.android.search.hotels.domain.usecase

class RemovePriceAlertFromStayStub : RemovePriceAlertFromStayUseCase {
	override suspend fun invoke(searchKey: Long, stayId: String): Result<Unit> {
		return Result.failure(
			NotImplementedError("RemovePriceAlertFromStayUseCase is not implemented yet")
		)
	}
}
