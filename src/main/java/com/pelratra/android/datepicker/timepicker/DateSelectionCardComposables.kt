package com.pelratra.android.datepicker.timepicker

import androidx.compose.runtime.Composable
import java.time.LocalDate
import resources.R.StringIds

// Sample content showing a selected start date and an unselected end date
internal val DateSelectionCardPreview: @Composable () -> Unit = {
    val start = DateCardUiState(StringIds.DATE_SELECTION_START_DATE, LocalDate.now(), 0, true)
    val end = DateCardUiState(StringIds.DATE_SELECTION_END_DATE, LocalDate.now(), 0, false)
    val state = DateRangeUiState(start, end)
    DateSelectionCard(state) {}
}
