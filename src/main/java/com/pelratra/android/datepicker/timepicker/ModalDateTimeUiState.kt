/*
 * Pairs a date range state with a Selection that says whether its start or its end is being
 * edited.
 */
package com.pelratra.android.datepicker.timepicker

import androidx.compose.runtime.Stable
import datecard.DateCardState

@Stable
data class ModalDateTimeUiState(
    val selection: Selection,
    val dateTimeUiState: DateRangeUiState,
) : DateCardState {
    enum class Selection {
        Start,
        End,
    }
}
