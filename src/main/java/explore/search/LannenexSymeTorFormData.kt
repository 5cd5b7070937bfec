package explore.search

import java.time.LocalDate
import java.time.LocalTime

/**
 * A ground-transfer search form as tracking reports it: both ends, the departure day and time and
 * the number of passengers.
 */
data class LannenexSymeTorFormData(
    val fromLocation: LannenexLocation,
    val toLocation: LannenexLocation,
    val date: LocalDate,
    val time: LocalTime,
    val numPassengers: Int,
)
