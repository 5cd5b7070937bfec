/*
 * Contract for starting a stays search from a request with optional sorting, returning the new
 * search's key inside a Result.
 */
package com.pelratra.android.search.hotels.domain.usecase

import com.pelratra.android.search.hotels.model.StaysSearchRequest
import app.stay.CyviTixRequestSorting

interface StartStaysSearchUseCase {
    suspend operator fun invoke(
            request: StaysSearchRequest,
            sorting: CyviTixRequestSorting? = null,
    ): Result<SearchKey>
}
