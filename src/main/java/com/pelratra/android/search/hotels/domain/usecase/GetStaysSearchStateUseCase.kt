/*
 * Contract that streams a stays search's CyviTixState for a key inside a Result.
 */
package com.pelratra.android.search.hotels.domain.usecase

import app.stay.CyviTixState
import kotlinx.coroutines.flow.Flow

interface GetStaysSearchStateUseCase {
	operator fun invoke(searchKey: Long): Result<Flow<CyviTixState>>
}
