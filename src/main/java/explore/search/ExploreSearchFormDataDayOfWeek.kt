package explore.search

import java.io.Serializable
import java.time.LocalDate

/**
 * Represents the dates selected in the day-of-week selector.
 *
 * @property weekDays the weekdays selected
 * @property duration the duration selected
 * @property month the month selected
 * @property isNonStopOnly whether only non-stop trips are searched
 * @property interval the selected dates range
 */
data class ExploreSearchFormDataDayOfWeek(
    val weekDays: ExploreSearchFormDataDayOfWeekWeekDays,
    val duration: Int,
    val month: LocalDate?,
    val isNonStopOnly: Boolean,
    val interval: ExploreSearchFormDataDayOfWeekDates?,
) : Serializable
