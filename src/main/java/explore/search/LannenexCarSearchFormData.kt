package explore.search

import java.io.Serializable
import java.time.LocalDateTime

/**
 * A car search form as tracking reports it. A null dropOff means the car goes back where it was
 * picked up.
 */
data class LannenexCarSearchFormData(
    val pickup: LannenexLocation?,
    val dropOff: LannenexLocation?,
    val pickupDate: LocalDateTime,
    val dropOffDate: LocalDateTime,
) : Serializable
