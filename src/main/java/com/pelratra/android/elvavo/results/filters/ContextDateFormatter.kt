/*
 * Implements DisplayFormatter with an Android Context: durations are delegated to
 * DurationFormatter, and month-day dates use a pattern read from string resources.
 */
package com.pelratra.android.elvavo.results.filters

import android.content.Context
import com.pelratra.android.R
import com.pelratra.android.trips.util.DurationFormatter
import app.format.DisplayFormatter
import java.time.DateTimeException
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class ContextDateFormatter(private val context: Context) : DisplayFormatter {

    override fun formatSmartDuration(minutes: Int): String {
        return DurationFormatter.smartDuration(minutes)
    }

    override fun formatMonthDay(date: LocalDate): String? {
        val monthDayPattern = context.getString(R.string.MONTH_DAY)
        return try {
            date.format(DateTimeFormatter.ofPattern(monthDayPattern))
        } catch (e: DateTimeException) {
            null
        }
    }
}
