/*
 * Holds one card's title resource, date and time as a DateCardState.
 */
package com.pelratra.android.datepicker.timepicker

import datecard.DateCardState
import java.time.LocalDate

internal data class DateSelectionUiState(
    val titleRes: Int,
    val date: LocalDate,
    val time: Long,
) : DateCardState
