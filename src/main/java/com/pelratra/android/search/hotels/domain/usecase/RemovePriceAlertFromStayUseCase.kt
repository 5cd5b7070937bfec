/*
 * Suspending operator contract that removes the price alert from one stay in a search.
 */
package com.pelratra.android.search.hotels.domain.usecase

interface RemovePriceAlertFromStayUseCase {
	suspend operator fun invoke(searchKey: Long, stayId: String): Result<Unit>
}
