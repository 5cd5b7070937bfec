/*
 * Search-form state decoded from a stays response; any field missing from the payload takes its
 * default.
 */
package search.stays.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.LocalDateSerializer
import java.time.LocalDate

@Serializable
data class CyviTixFormStatus(
    val nights: Int = 0,
    val adults: Int = 0,
    val rooms: Int = 0,
    val searchLocation: CyviTixLocation? = null,
    @Serializable(with = LocalDateSerializer::class)
    val checkout: LocalDate = LocalDate.now(),
    @SerialName("checkin")
    @Serializable(with = LocalDateSerializer::class)
    val checkIn: LocalDate = LocalDate.now(),
    val childAges: List<Int>? = null,
    @SerialName("supportsChildren") val isChildrenInputSupported: Boolean = true
)
