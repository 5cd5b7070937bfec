/*
 * Contract that asks for the result pages of one search key to be invalidated.
 */
package com.pelratra.android.search.hotels.domain.usecase

interface InvalidateStaysSearchPagesUseCase {
	operator fun invoke(searchKey: Long): Result<Unit>
}
