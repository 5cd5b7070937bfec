package explore.search

import java.io.Serializable
import java.time.LocalDate

/**
 * A package search form as tracking reports it: both ends, the dates with their flexible option
 * (null for exact dates), the adults and the children's ages.
 */
data class LannenexFormData(
    val origin: LannenexLocation?,
    val destination: LannenexLocation?,
    val checkIn: LocalDate,
    val checkout: LocalDate,
    val flexDatesOption: LannenexFlexDatesOption?,
    val adultCount: Int,
    val childAges: List<Int>,
) : Serializable
