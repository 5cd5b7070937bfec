package com.pelratra.android.elvavo.results.list.hotel.stays

import androidx.compose.runtime.Composable
import app.stays.search.StaysInlineSearchFormUiState
import com.pelratra.android.search.ui.StaysInlineSearchForm

/**
 * The stays inline search form under the results toolbar, shown while its dialog is open and
 * once the search's dates are known.
 */
@Composable
internal fun InlineFormContent(
    uiState: StaysInlineSearchFormUiState,
    isShowingDialog: Boolean,
) {
    if (!isShowingDialog || uiState.checkInDate == null || uiState.checkoutDate == null) {
        return
    }
    StaysInlineSearchForm(uiState)
}
