package explore.search

import java.io.Serializable
import java.time.LocalDate

/**
 * Represents the dates selected in the day-of-week selector when the interval option is selected.
 *
 * @property from the start day
 * @property to the end day
 */
data class ExploreSearchFormDataDayOfWeekDates(
    val from: LocalDate,
    val to: LocalDate,
) : Serializable
