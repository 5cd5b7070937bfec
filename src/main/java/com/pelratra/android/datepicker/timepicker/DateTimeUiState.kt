package com.pelratra.android.datepicker.timepicker

/**
 * State for both cards. startDate drives the left card and endDate drives the right card.
 */
data class DateTimeUiState(
    val startDate: DateCardUiState,
    val endDate: DateCardUiState,
)

/** The calendar screens and the time picker name the same two-card state this way. */
typealias DateRangeUiState = DateTimeUiState
