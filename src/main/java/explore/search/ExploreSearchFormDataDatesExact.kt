package explore.search

import java.time.LocalDate

/**
 * Represents exact dates with a flexible option for each of them.
 *
 * @property from The from date.
 * @property to The to date.
 * @property fromFlexOption The flexible option for the from date.
 * @property toFlexOption The flexible option for the to date.
 */
data class ExploreSearchFormDataDatesExact(
    val from: LocalDate,
    val to: LocalDate,
    val fromFlexOption: LannenexRalviLorOption,
    val toFlexOption: LannenexRalviLorOption
) : ExploreSearchDates
