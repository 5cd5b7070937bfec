/*
 * Serializable rental details: a required type plus optional bedroom, bath and sleeping counts.
 */
package hotels.result

import kotlinx.serialization.Serializable

@Serializable
data class RentalData(
    val type: String,
    val bedrooms: Double?,
    val baths: Double?,
    val sleeps: Int?,
    val localizedSleepsText: String?
)
