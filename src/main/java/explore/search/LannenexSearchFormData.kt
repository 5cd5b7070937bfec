package explore.search

import java.io.Serializable
import java.time.LocalDate

/**
 * A stays search form as tracking reports it: the destination, the dates, the guests (a child
 * whose age is not known yet has a null age) and the rooms.
 */
data class LannenexSearchFormData(
    val destination: LannenexLocation?,
    val checkIn: LocalDate,
    val checkout: LocalDate,
    val adultCount: Int,
    val childAges: List<Int?>,
    val roomCount: Int,
) : Serializable
