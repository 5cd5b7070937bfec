/*
 * Answers every price-alert request for one stay with a failed Result holding NotImplementedError,
 * never throwing.
 */
package com.pelratra.android.search.hotels.domain.usecase

class CreatePriceAlertForStayStub : CreatePriceAlertForStayUseCase {
	override suspend fun invoke(searchKey: Long, stayId: String): Result<Unit> {
		return Result.failure(
			NotImplementedError("CreatePriceAlertForStayUseCase is not implemented yet")
		)
	}
}
