/*
 * Suspending contract for removing a search-wide price alert; invoke is not operator, so call
 * syntax is unavailable.
 */
package com.pelratra.android.search.hotels.domain.usecase

interface RemovePriceAlertFromStaysSearchUseCase {
	suspend fun invoke(searchKey: Long): Result<Unit>
}
