/*
 * Forwards a request to invalidate a search key's pages to the repository and returns any thrown
 * exception as a failed Result.
 */
package com.pelratra.android.search.hotels.domain.usecase

import app.search.mapper.SearchRepository

internal class InvalidateStaysSearchPagesUseCaseImpl(
	private val repository: SearchRepository,
) : InvalidateStaysSearchPagesUseCase {

	override operator fun invoke(searchKey: Long): Result<Unit> = runCatching {
		repository.invalidatePages(searchKey)
	}
}
