/*
 * Synchronous operator contract that fetches a stay's static details as an untyped Result.
 */
package com.pelratra.android.search.hotels.domain.usecase

interface GetStayStaticDetailsUseCase {
	operator fun invoke(stayId: String): Result<Any>
}
