package com.pelratra.android.dateselector.widgets

import java.time.LocalDate
import java.time.LocalTime

/**
 * The state of a [DateHourView]: the date shown, the time picked and the times that can be picked
 * (temporal fields, from the calendar option), and how the field is titled and coloured (from the
 * view's attributes). [onTimeSelected] is told of a newly picked time.
 */
class DateHourViewModel(
    val date: LocalDate? = null,
    val selectedTime: LocalTime? = null,
    val selectableTimes: List<LocalTime> = emptyList(),
    val includeMinutes: Boolean? = null,
    val dateFormat: String = "",
    val fieldTitle: String = "",
    val fieldTitleInactiveColor: Int = -1,
    val fieldTitleActiveColor: Int = -1,
    val onTimeSelected: (LocalTime) -> Unit,
) {
    /**
     * This model's date, times and listener with the title, format and colours of [other] (the
     * model the view built from its attributes).
     */
    fun mergeNonTemporalFields(other: DateHourViewModel): DateHourViewModel = DateHourViewModel(
        date = date,
        selectedTime = selectedTime,
        selectableTimes = selectableTimes,
        includeMinutes = includeMinutes,
        dateFormat = other.dateFormat,
        fieldTitle = other.fieldTitle,
        fieldTitleInactiveColor = other.fieldTitleInactiveColor,
        fieldTitleActiveColor = other.fieldTitleActiveColor,
        onTimeSelected = onTimeSelected,
    )
}
