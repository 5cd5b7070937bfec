package explore.search

import java.time.DayOfWeek
import java.time.LocalDate

/** The week days (departure and return) of a day-of-week search from the cheapest dates screen. */
data class ExploreSearchWeekDays(
    val from: DayOfWeek,
    val to: DayOfWeek,
)

/** The travel dates of a day-of-week search. */
data class ExploreSearchDayOfWeekDates(
    val from: LocalDate,
    val to: LocalDate,
)

/** What a day-of-week search from the cheapest dates screen was made with, for the search form tracking. */
data class ExploreSearchDayOfWeek(
    val weekDays: ExploreSearchWeekDays?,
    val duration: Int?,
    val month: LocalDate?,
    val isNonStopOnly: Boolean?,
    val interval: ExploreSearchDayOfWeekDates?,
)
