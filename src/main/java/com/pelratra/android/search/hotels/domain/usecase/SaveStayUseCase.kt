/*
 * Contract for saving a stay from a keyed search, with encodedTripId defaulting to null when no
 * trip is given.
 */
package com.pelratra.android.search.hotels.domain.usecase

interface SaveStayUseCase {
    suspend operator fun invoke(
            searchKey: SearchKey,
            stayId: String,
            encodedTripId: String? = null,
    ): Result<Unit>
}
