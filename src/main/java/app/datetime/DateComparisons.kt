package app.datetime

import android.content.Context
import java.time.LocalDate
import java.time.Year
import java.time.YearMonth
import java.time.temporal.ChronoUnit

object DateComparisons {
    /**
     * @return True if the times represented are on the same day
     */
    @JvmStatic
    fun sameDay(t1: Long, t2: Long): Boolean {
        // Compares calendar dates, so 23:59 and 00:01 on the next day are different days.
        return DateTimeUtils.parseLocalDate(t1) == DateTimeUtils.parseLocalDate(t2)
    }


    /**
     * Year and month are compared together, so the same month in different years gives false.
     */
    @JvmStatic
    fun sameMonth(t1: Long, t2: Long): Boolean {
        return YearMonth.from(DateTimeUtils.parseLocalDate(t1)) == YearMonth.from(
            DateTimeUtils.parseLocalDate(
                t2
            )
        )
    }

    /**
     * @return True if the times represented are in the same year
     */
    @JvmStatic
    fun sameYear(t1: Long, t2: Long) = Year.from(DateTimeUtils.parseLocalDate(t1)) ==
            Year.from(DateTimeUtils.parseLocalDate(t2))

    /**
     * @return true if the time represented is tomorrow
     */
    @JvmStatic
    fun isTomorrow(t: Long) = DateTimeUtils.parseLocalDate(t) == LocalDate.now().plusDays(1)

    /**
     * @return true if the time represented is today
     */
    @JvmStatic
    fun isToday(t: Long) = DateTimeUtils.parseLocalDate(t) == LocalDate.now()


    /**
     * Returns the days between two dates.
     * @param t1 the first date
     * @param t2 the second date
     *
     * @return the days between the two dates
     */
    @JvmStatic
    fun daysBetween(t1: Long, t2: Long): Int {
        val timestamp1 = DateTimeUtils.parseLocalDateTime(t1)
        val timestamp2 = DateTimeUtils.parseLocalDateTime(t2)

        // Counts only whole days and includes time of day: 23:00 to 01:00 the next day gives 0.
        // The result is negative when t2 is before t1.
        return ChronoUnit.DAYS.between(timestamp1, timestamp2).toInt()
    }

    @JvmStatic
    fun getFormattedTime(
        timestampToFormat: Long,
        timestampToCompare: Long,
        context: Context
    ): String {
        // The year-less format is used only when both timestamps fall in the same year.
        return if (sameYear(timestampToFormat, timestampToCompare)) {
            TimeFormats.weekdayMonthDayTime(context, timestampToFormat)
        } else {
            TimeFormats.weekdayDayMonthYearTime(context, timestampToFormat)
        }
    }
}
