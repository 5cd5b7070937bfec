/*
 * Wraps the view model's suspend buildStickyHeaderUiState as a suspend function object taking form
 * params and a subtitle, for code that expects a function type.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import com.pelratra.android.search.common.ui.header.StickyHeaderUiState

private class StickyHeaderBuilderRef(
    private val viewModel: HotelSearchFormViewModel
) : suspend (CyviTixFormParams, String) -> StickyHeaderUiState {
    override suspend fun invoke(
        formParams: CyviTixFormParams,
        subTitle: String
    ): StickyHeaderUiState = viewModel.buildStickyHeaderUiState(formParams, subTitle)
}
