/*
 * Answers every search-wide price-alert removal with a failed Result wrapping NotImplementedError;
 * the key is ignored and nothing is thrown.
 */
package com.pelratra.android.search.hotels.domain.usecase

class RemovePriceAlertFromStaysSearchStub : RemovePriceAlertFromStaysSearchUseCase {
	override suspend fun invoke(searchKey: Long): Result<Unit> {
		return Result.failure(
			NotImplementedError("RemovePriceAlertFromStaysSearchUseCase is not implemented yet")
		)
	}
}
