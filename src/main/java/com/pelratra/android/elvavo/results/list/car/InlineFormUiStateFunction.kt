/*
 * A suspend function object that forwards its three arguments, in order, to the view model's
 * buildInlineFormUiState and returns that result. This lets the builder be passed wherever a
 * function value is expected.
 */
package com.pelratra.android.elvavo.results.list.car

import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import searchform.SearchState

internal class InlineFormUiStateFunction(private val receiver: CarSearchResultViewModel) :
    suspend (StreamingCarSearchRequest, CarSearchResultViewModel.InlineFormData, Boolean) -> SearchState? {
    override suspend fun invoke(
        p1: StreamingCarSearchRequest,
        p2: CarSearchResultViewModel.InlineFormData,
        p3: Boolean,
    ): SearchState? {
        return receiver.buildInlineFormUiState(p1, p2, p3)
    }
}
