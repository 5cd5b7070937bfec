/*
 * Bundles a date card's title resource, date, time and selection flag.
 */
package com.pelratra.android.datepicker.timepicker

import datecard.DateCardState
import java.time.LocalDate

data class DateCardUiState(
    val titleRes: Int,
    val date: LocalDate,
    val time: Long,
    val isSelected: Boolean,
) : DateCardState
