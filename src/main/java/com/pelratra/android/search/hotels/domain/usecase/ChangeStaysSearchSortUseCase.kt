/*
 * Contract for changing the sort order of an existing search identified by its key, with the
 * outcome reported as a Result.
 */
package com.pelratra.android.search.hotels.domain.usecase

import app.stay.CyviTixRequestSorting

interface ChangeStaysSearchSortUseCase {
    suspend operator fun invoke(
            searchKey: SearchKey,
            sortOption: CyviTixRequestSorting,
    ): Result<Unit>
}
