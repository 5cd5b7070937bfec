package com.pelratra.android.search.hotels.domain.usecase

interface SaveStayUseCase {
	/**
	 * Overrides inherit the null default for encodedTripId and cannot declare their own.
	 */
	suspend operator fun invoke(
		searchKey: Long,
		stayId: String,
		encodedTripId: String? = null,
	): Result<Unit>
}
