package app.datetime

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Date
import java.util.Locale

object CalendarUtils {

    private const val WEEK_LENGTH_DAYS = 7L
    private const val FIRST_DAY_OF_WEEK_INDEX = 1L

    /**
     * Steps from start by one hour, or by minuteIntervals minutes, keeping values strictly before
     * end, then appends end. For example, 09:00 to 11:30 hourly gives 09:00, 10:00, 11:00, 11:30.
     * Start is always included, even when it is not before end.
     */
    @JvmStatic
    fun generateDayHours(start: LocalTime, end: LocalTime, minuteIntervals: Long? = null): List<LocalTime> {
        val hours: List<LocalTime> = generateSequence(start) {
            val nextHour = if (minuteIntervals == null) {
                it.plusHours(1)
            } else {
                it.plusMinutes(minuteIntervals)
            }
            // stop when the step wraps past midnight
            if (nextHour.isAfter(it) && nextHour.isBefore(end)) nextHour else null
        }.toList()
        // When start equals end the result holds the same time twice.
        return hours + end
    }

    /**
     * Computes how many days are between the first day of the week and the date.
     *
     * For example: For GB, given the date Thursday 23 May 2019 we'd expect to get 3
     * (Monday is the first day of the week. So it's three days between Monday and Thursday).
     *
     * @param date reference date.
     * @return number of days between the start of the week and the current date.
     */
    @JvmStatic
    fun getDaysCountFromFirstDayOfWeek(date: LocalDate) = ChronoUnit.DAYS.between(getFirstDateOfWeek(date), date).toInt()

    /**
     * Computes how many days are between the date and the last day of the week.
     *
     * For example: For GB, given the date Thursday 23 May 2019 we'd expect to get 3
     * (Sunday is the last day of the week. So it's three days between Sunday and Thursday).
     *
     * @param date reference date.
     * @return number of days between the current date and the end of the week.
     */
    @JvmStatic
    fun getDaysCountFromLastDayOfWeek(date: LocalDate) = ChronoUnit.DAYS.between(date, getLastDateOfWeek(date)).toInt()

    /**
     * Finds the first day of the week for a given date.
     *
     * @param date for which the week first date will be found.
     * @return the date of the first day of the week.
     */
    @JvmStatic
    fun getFirstDateOfWeek(date: LocalDate): LocalDate {
        // The first day of the week follows the default locale, for example Monday for GB and
        // Sunday for US.
        val dayOfWeekField = WeekFields.of(Locale.getDefault()).dayOfWeek()
        // Value 1 is that locale's first day, so the date moves back within its own week.
        return date.with(dayOfWeekField, FIRST_DAY_OF_WEEK_INDEX)
    }

    /**
     * Finds the last day of the week for a given date.
     *
     * @param date for which the week last date will be found.
     * @return the date of the last day of the week.
     */
    @JvmStatic
    fun getLastDateOfWeek(date: LocalDate): LocalDate = getFirstDateOfWeek(date).plusDays(WEEK_LENGTH_DAYS - 1L)

    /**
     * Computes how many weeks a month has
     *
     * @param firstDate first date of the month.
     * @return number of weeks a month has.
     */
    @JvmStatic
    fun getNumberOfWeeksInMonth(firstDate: LocalDate): Int {
        val firstDateOfWeek = getFirstDateOfWeek(firstDate.with(TemporalAdjusters.firstDayOfMonth()))
        val lastDateOfWeek = getLastDateOfWeek(firstDate.with(TemporalAdjusters.lastDayOfMonth()))
        // The span from the first week's start to the last week's end is 7n-1 days, so
        // WEEKS.between returns n-1 and adding 1 gives n.
        return ChronoUnit.WEEKS.between(firstDateOfWeek, lastDateOfWeek).toInt() + 1
    }

    /**
     * Used to get the current month display name
     *
     * @param date to get month from
     *
     * @return standalone month name.
     */
    @JvmStatic
    fun getStandaloneMonthDisplayName(date: LocalDate): String {
        val atStartOfDay = date.atStartOfDay()
        val zone = ZoneId.systemDefault()
        val instant = atStartOfDay.atZone(zone).toInstant()
        val epochMilli = instant.toEpochMilli()
        val dateFormatted = Date(epochMilli)
        // LLLL is the standalone full month name, which some languages inflect differently from
        // the form used inside a date.
        val monthDisplayNameLLLLFormat = SimpleDateFormat("LLLL", Locale.getDefault())
        return monthDisplayNameLLLLFormat.format(dateFormatted)
    }

    /**
     * Returns true if a given week is the last week in the month.
     *
     * @param firstDate of the week to be examined.
     * @return true if a given week is the last week in the month.
     */
    @JvmStatic
    fun isLastWeekInTheMonth(firstDate: LocalDate) = firstDate.monthValue != firstDate.plusDays(WEEK_LENGTH_DAYS).monthValue

    /**
     * Helper function to create a local date from a long value that represents epoch milliseconds.
     *
     * @param value [Long] that represents epoch milliseconds
     * @return [LocalDate] date from value
     */
    @JvmStatic fun localDateFromEpochMillis(value: Long) = Instant.ofEpochMilli(value).atZone(ZoneId.systemDefault()).toLocalDate()

    /** Epoch milliseconds of the date's midnight in the system zone (the inverse of [localDateFromEpochMillis]). */
    @JvmStatic fun epochMillisFromLocalDate(date: LocalDate): Long = date.epochMillisFromLocalDate()

    /**
     * Helper function to create a local time from a second of day value.
     *
     * @param seconds [Long]
     * @return [LocalTime] Time from value
     */
    @JvmStatic fun localTimeFromSecondOfDay(seconds: Long): LocalTime = LocalTime.ofSecondOfDay(seconds)

    /**
     * Equal dates return first.
     */
    @JvmStatic fun maxFromLocalDate(first: LocalDate, second: LocalDate) = if (first.isBefore(second)) second else first

    /**
     * Equal dates return second.
     */
    @JvmStatic fun minFromLocalDate(first: LocalDate, second: LocalDate) = if (first.isBefore(second)) first else second

    @JvmStatic fun secondOfDayFromLocalTime(time: LocalTime) = time.toSecondOfDay()

    /**
     * The pattern has no zone or offset and uses 24-hour HH. DateTimeFormatter is immutable, so
     * one instance serves all callers.
     */
    @JvmField
    val API_TIMESTAMP_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
}
