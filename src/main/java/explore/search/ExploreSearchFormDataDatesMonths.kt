package explore.search

import java.time.LocalDate

/**
 * Represents a range of dates chosen as months.
 *
 * @property from The from date.
 * @property to The to date.
 */
data class ExploreSearchFormDataDatesMonths(
    val from: LocalDate,
    val to: LocalDate
) : ExploreSearchDates
