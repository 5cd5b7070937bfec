package com.pelratra.android.core.uicomponents

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * Helper class for a shared implementation of showing Material Date Pickers.
 */
object DatePickerHelper {
    /**
     * Gets the [LocalDate] instance into a UTC millisecond reference to match the Material Date Picker type.
     * Also sets it to the first day of the month.
     */
    private fun getMonthYearMillis(monthYear: LocalDate): Long {
        // Any day of a month maps to the 1st of that month at midnight UTC, the form the Material
        // picker uses for dates.
        return LocalDateTime.of(monthYear.year, monthYear.monthValue, 1, 0, 0)
            .atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC))
            .toInstant()
            .toEpochMilli()
    }

    /**
     * Show a [MaterialDatePicker] user interface limited by the nullable [start] and [end] months,
     * calling [choiceAction] with the chosen date.
     */
    fun showDatePicker(
        fragmentManager: FragmentManager,
        tag: String,
        start: LocalDate? = null,
        end: LocalDate? = null,
        selection: LocalDate? = null,
        @StringRes title: Int,
        choiceAction: (selection: LocalDate) -> Unit
    ) {
        // This is the device's local date, reduced to its month below.
        val currentMonth = LocalDate.now()
        val currentMonthMillis = getMonthYearMillis(currentMonth)

        val startMillis = run {
            // Reversed bounds are swapped, so the start always comes from the earlier month.
            val monthYear = if (start != null && end != null && start.isAfter(end)) end else start
            monthYear?.let {
                val monthYearMillis = getMonthYearMillis(monthYear)
                // Ensure the current month stays selectable.
                kotlin.math.min(monthYearMillis, currentMonthMillis)
            }
        }

        val endMillis = run {
            val monthYear = if (start != null && end != null && start.isAfter(end)) start else end
            monthYear?.let {
                val monthYearMillis = getMonthYearMillis(monthYear)
                // Ensure no dates before current month.
                kotlin.math.max(monthYearMillis, currentMonthMillis)
            }
        }

        // A null bound is left unset on the constraints.
        val constraints = CalendarConstraints.Builder().apply {
            startMillis?.let { setStart(it) }
            endMillis?.let { setEnd(it) }
        }.build()

        val selectedMonthYear = if (selection != null) {
            val monthYearMillis = getMonthYearMillis(selection)

            // If there is a limit, then ensure it isn't past that limit.
            val startSelectable = if (startMillis != null) kotlin.math.max(monthYearMillis, startMillis) else monthYearMillis
            // The selection is clamped into [start, end]. Since start is at most the current month
            // and end at least it, this range is never empty.
            if (endMillis != null) kotlin.math.min(startSelectable, endMillis) else startSelectable
        } else null

        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(title)
            .setCalendarConstraints(constraints).apply {
                // Only set a selection when one is given.
                selectedMonthYear?.let { setSelection(it) }
            }
            .build()

        // The picker reports UTC midnight millis, so converting back in UTC keeps the chosen day.
        datePicker.addOnPositiveButtonClickListener { millis ->
            val date = Instant.ofEpochMilli(millis)
                .atZone(ZoneId.of("UTC"))
                .toLocalDate()
            choiceAction.invoke(date)
        }
        datePicker.show(fragmentManager, tag)
    }
}
