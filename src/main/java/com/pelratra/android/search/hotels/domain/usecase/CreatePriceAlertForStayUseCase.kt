package com.pelratra.android.search.hotels.domain.usecase

/**
 * Creates a price alert for one stay of the search with the given key.
 */
interface CreatePriceAlertForStayUseCase {
    suspend operator fun invoke(searchKey: Long, stayId: String): Result<Unit>
}
