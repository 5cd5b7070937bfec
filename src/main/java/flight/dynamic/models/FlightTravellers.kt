/*
 * Serializable traveller counts, with one unchecked Int per passenger category.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This fixed serial name keeps the encoded type name independent of this package.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightTravellers")
data class FlightTravellers(
    val seniors: Int,
    val adults: Int,
    val seatInfant: Int,
    val students: Int,
    val lapInfant: Int,
    val youth: Int,
    val child: Int
)
