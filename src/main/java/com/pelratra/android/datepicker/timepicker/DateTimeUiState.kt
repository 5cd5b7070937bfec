package com.pelratra.android.datepicker.timepicker

/**
 * State for both cards. startDate drives the left card and endDate drives the right card.
 */
internal data class DateTimeUiState(
    val startDate: DateCardUiState,
    val endDate: DateCardUiState,
)
