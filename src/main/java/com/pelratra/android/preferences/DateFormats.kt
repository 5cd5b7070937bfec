package com.pelratra.android.preferences

import java.time.format.DateTimeFormatter

/** Date patterns the travel service reads in its requests. */
object DateFormats {
    /** Four-digit year, month and day separated by slashes, as the saved-items calls take them. */
    val YEAR_MONTH_DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
}
