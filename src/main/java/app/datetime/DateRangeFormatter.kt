/*
 * Formats single dates, times and date ranges from pattern strings looked up by string resource
 * through i18NUtils. Each call builds a new DateTimeFormatter from the pattern. Time methods
 * choose a 24-hour or 12-hour pattern from dateFormatHelper when called. Range methods format each
 * end separately and fill a range template that depends on which fields the two ends share.
 */
package app.datetime

import androidx.annotation.StringRes
import app.resources.R
import com.pelratra.android.core.util.I18NUtils
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Locale

class DateRangeFormatter(
    private val i18NUtils: I18NUtils,
    private val dateFormatHelper: DateFormatHelper
) {

    /**
     * Nothing is cached. DateTimeFormatter.ofPattern throws IllegalArgumentException if the
     * resource holds an invalid pattern.
     */
    private fun buildFormatterOf(@StringRes formatStringRes: Int): DateTimeFormatter {
        val dateFormatString = i18NUtils.getString(formatStringRes)
        return dateFormatString.toDateTimeFormatter()
    }

    private fun TemporalAccessor.formatByPattern(@StringRes formatStringRes: Int): String {
        val formatter = buildFormatterOf(formatStringRes)
        return formatter.format(this)
    }

    /**
     * The month comes only from start and is written once, followed by both day numbers. If either
     * end is null, its argument reaches the template as null.
     */
    private fun monthDayRangeAbbreviated(start: ZonedDateTime?, end: ZonedDateTime?): String {
        val shortDayOfMonthFormatter = buildFormatterOf(R.string.SHORT_DAY_OF_MONTH)
        val formattedMonth = start?.formatByPattern(R.string.SHORT_MONTH)
        val startDayFormatted = start?.format(shortDayOfMonthFormatter)
        val endDayFormatted = end?.format(shortDayOfMonthFormatter)
        return i18NUtils.getString(R.string.MONTH_DAY_RANGE_ABBREVIATED, formattedMonth, startDayFormatted, endDayFormatted)
    }

    /**
     * Each end gets its own month and day, so the template takes four arguments.
     */
    private fun monthDayRangeLong(start: ZonedDateTime?, end: ZonedDateTime?): String {
        val startMonthFormatted = start?.formatByPattern(R.string.SHORT_MONTH)
        val startDayFormatted = start?.formatByPattern(R.string.SHORT_DAY_OF_MONTH)
        val endMonthFormatted = end?.formatByPattern(R.string.SHORT_MONTH)
        val endDayFormatted = end?.formatByPattern(R.string.SHORT_DAY_OF_MONTH)
        return i18NUtils.getString(R.string.MONTH_DAY_RANGE_FULL, startMonthFormatted, startDayFormatted, endMonthFormatted, endDayFormatted)
    }

    /**
     * If an end is null, formatMonthDayYear returns null and that null goes into the template.
     */
    private fun monthDayYearRange(start: ZonedDateTime?, end: ZonedDateTime?): String {
        val startFormatted = formatMonthDayYear(start)
        val endFormatted = formatMonthDayYear(end)
        return i18NUtils.getString(R.string.MONTH_DAY_YEAR_RANGE, startFormatted, endFormatted)
    }

    /**
     * In 12-hour mode the whole result is lowercased with the default locale, which changes the
     * case of any AM/PM text.
     */
    fun formatHourMinuteTimeWithAmPm(date: TemporalAccessor): CharSequence = if (dateFormatHelper.is24HourFormat) {
            date.formatByPattern(R.string.TWENTY_FOUR_HOUR_TIME)
        } else {
            date.formatByPattern(R.string.TWELVE_HOUR_TIME_SPACE_SEPARATED).lowercase(Locale.getDefault())
        }

    fun formatHourOnly(date: TemporalAccessor): String = if (dateFormatHelper.is24HourFormat) {
            date.formatByPattern(R.string.TWENTY_FOUR_HOUR_TIME)
        } else {
            date.formatByPattern(R.string.TWELVE_HOUR_TIME_HOUR_ONLY)
        }

    /**
     * A null date gives an empty string, whereas formatMonthDayYear returns null.
     */
    fun formatMonthDay(zonedDateTime: ZonedDateTime?): String = zonedDateTime?.formatByPattern(R.string.MONTH_DAY).orEmpty()

    fun formatMonthDayYear(date: TemporalAccessor?): String? = date?.formatByPattern(R.string.MONTH_DAY_YEAR)

    fun formatShortDayOfWeek(date: TemporalAccessor): String = date.formatByPattern(R.string.SHORT_DAY_OF_WEEK)

    fun formatShortMonthDay(date: TemporalAccessor): String = date.formatByPattern(R.string.MONTH_DAY_DIGITS)

    fun formatWeekdayMonthDayWithComma(date: TemporalAccessor): String = date.formatByPattern(R.string.WEEKDAY_MONTH_DAY_WITH_COMMA)

    /**
     * If end is null or isSameDate holds, only start is formatted. Otherwise isSameMonth is tested
     * before isSameYear, and the full-date range is the fallback.
     */
    fun formatZonedDatesRange(start: ZonedDateTime, end: ZonedDateTime?): String = if (end == null || start.isSameDate(end)) {
            formatMonthDay(start)
        } else {
            when {
                start.isSameMonth(end) -> monthDayRangeAbbreviated(start, end)
                start.isSameYear(end) -> monthDayRangeLong(start, end)
                else -> monthDayYearRange(start, end)
            }
        }

    /**
     * Skips comparing the two dates and uses the form the caller names.
     */
    fun formatZonedDatesRangeWithSpecificFormat(start: ZonedDateTime, end: ZonedDateTime, format: MonthDayFormat) = when (format) {
        MonthDayFormat.MONTH_DAY_ABREV -> monthDayRangeAbbreviated(start, end)
        MonthDayFormat.MONTH_DAY_LONG -> monthDayRangeLong(start, end)
        MonthDayFormat.MONTH_DAY_YEAR -> monthDayYearRange(start, end)
    }
}
