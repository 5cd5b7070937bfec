package explore.search

import java.io.Serializable
import java.time.DayOfWeek

/**
 * For the day of week calendar, represents a range of weekdays.
 *
 * @property from the start weekday
 * @property to the end weekday
 */
data class ExploreSearchFormDataDayOfWeekWeekDays(
    val from: DayOfWeek,
    val to: DayOfWeek,
) : Serializable
