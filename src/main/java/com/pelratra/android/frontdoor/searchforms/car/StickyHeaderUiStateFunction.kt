/*
 * Wraps the view model's buildStickyHeaderUiState as a suspending function value that takes form
 * params and page type, for use where a lambda is expected.
 */
package com.pelratra.android.frontdoor.searchforms.car

import com.pelratra.android.search.common.ui.header.StickyHeaderUiState
import com.pelratra.android.elvavo.params.CarSearchPageType as CarSearchParamsPageType

@Suppress("FunctionName")
private fun CarSearchFormViewModel.StickyHeaderUiStateFunction(): suspend (CarSearchFormParams, CarSearchParamsPageType) -> StickyHeaderUiState =
    { params: CarSearchFormParams, pageType: CarSearchParamsPageType ->
        buildStickyHeaderUiState(params, pageType)
    }
