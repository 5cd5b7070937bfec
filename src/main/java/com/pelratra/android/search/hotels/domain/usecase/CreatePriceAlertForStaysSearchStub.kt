/*
 * Answers every search-wide price-alert request with a failed Result wrapping NotImplementedError;
 * the searchKey is ignored and nothing is thrown.
 */
package com.pelratra.android.search.hotels.domain.usecase

class CreatePriceAlertForStaysSearchStub : CreatePriceAlertForStaysSearchUseCase {
	override suspend fun invoke(searchKey: Long): Result<Unit> {
		return Result.failure(
			NotImplementedError("CreatePriceAlertForStaysSearchUseCase is not implemented yet")
		)
	}

}
