/*
 * Builds the date labels for the explore screen, either from a date selection or from a departure
 * and return pair, using date patterns and range templates read from string resources through the
 * Context. getFormattedDateString picks a path by selection kind: any-time gives a fixed string,
 * exact dates go to FlexibleDateRangeFormatter, and months go to the private month formatter. The
 * range paths decide whether to show the year by comparing the dates' years with the current
 * system year. They then fill the DATE_RANGE template with the two formatted dates.
 */
package com.pelratra.android.explore

import android.content.Context
import com.pelratra.android.explore.ExploreResources.ExploreStrings
import com.pelratra.android.explore.model.ExploreDatesSelection
import com.pelratra.android.search.flight.data.FlexibleDateRangeFormatter
import java.time.LocalDate
import java.time.Year
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField

object ExploreDateFormatter {

    @JvmStatic
    fun getFormattedDateString(context: Context, selectedDates: ExploreDatesSelection): String {
        // Used as an expression with no else branch, this when compiles only while these three
        // cases cover every ExploreDatesSelection.
        return when (selectedDates) {
            is ExploreDatesSelection.Anytime -> context.getString(ExploreStrings.EXPLORE_HORIZONTAL_FILTERS_ANY_TIME)
            is ExploreDatesSelection.ExactDates -> FlexibleDateRangeFormatter(
                context,
                selectedDates.start,
                selectedDates.end,
                selectedDates.startFlex,
                selectedDates.endFlex
            ).formatDates()

            is ExploreDatesSelection.Months -> getMonthsFormattedDateString(context, selectedDates)
        }
    }

    @JvmStatic
    fun getFormattedDateStringForHorizontalFilter(
        context: Context,
        departureDate: LocalDate,
        returnDate: LocalDate?,
    ): String {
        // A same-day trip gives one weekday-month-day label with no year, even outside the current
        // year. A null return date never matches here, since the departure is non-null.
        if (departureDate == returnDate) {
            val dFmt = DateTimeFormatter.ofPattern(context.getString(ExploreStrings.WEEKDAY_MONTH_DAY))
            return dFmt.format(departureDate)
        }

        // The null check comes first, so the later branches can read returnDate.year safely. For
        // example, 2024-12-28 to 2025-01-04 has different years, so both dates use the year
        // pattern.
        val (depPatternResId, retPatternResId) = if (returnDate == null || departureDate.year != returnDate.year) {
            // No return date or different years: both dates show the year
            ExploreStrings.WEEKDAY_DAY_MONTH_YEAR to ExploreStrings.WEEKDAY_DAY_MONTH_YEAR
        } else if (LocalDate.now().getYear() == returnDate.year) {
            // Both dates in the current year: no year shown
            ExploreStrings.WEEKDAY_MONTH_DAY to ExploreStrings.WEEKDAY_MONTH_DAY
        } else {
            // Same year, but not the current one: only the return date shows the year
            ExploreStrings.WEEKDAY_MONTH_DAY to ExploreStrings.WEEKDAY_DAY_MONTH_YEAR
        }

        // define date formatters
        val departureDateTimeFormatter = DateTimeFormatter.ofPattern(context.getString(depPatternResId))
        val returnDateTimeFormatter = DateTimeFormatter.ofPattern(context.getString(retPatternResId))

        // With no return date, only the departure is formatted, using the year-bearing pattern
        // chosen in the first branch.
        if (returnDate == null) return departureDateTimeFormatter.format(departureDate)

        // return formatted string
        return context.getString(
            ExploreStrings.DATE_RANGE,
            departureDateTimeFormatter.format(departureDate),
            returnDateTimeFormatter.format(returnDate)
        )
    }

    private fun getMonthsFormattedDateString(context: Context, selectedDates: ExploreDatesSelection.Months): String {
        val startDate = selectedDates.start
        val endDate = selectedDates.end

        // A single-month selection always shows the year, even for the current year.
        if (startDate == endDate) {
            val dFmt = DateTimeFormatter.ofPattern(context.getString(ExploreStrings.SHORT_MONTH_YEAR))
            return dFmt.format(startDate)
        }

        // Reads the device clock, so the same selection can drop or show the year depending on
        // when it is formatted.
        val currentYear = Year.now().get(ChronoField.YEAR)
        // For example, March to June of the current year gives short month names only. March of
        // this year to January of next year shows the year on both ends.
        val pattern = if (startDate.year == currentYear && endDate.year == currentYear && startDate.year == endDate.year) {
            // The dates are within the current year
            ExploreStrings.SHORT_MONTH
        } else {
            ExploreStrings.SHORT_MONTH_YEAR
        }

        // One pattern serves both ends, so months either both show the year or both omit it.
        val fmt = DateTimeFormatter.ofPattern(context.getString(pattern))
        return context.getString(
            ExploreStrings.DATE_RANGE,
            fmt.format(startDate),
            fmt.format(endDate)
        )
    }
}
