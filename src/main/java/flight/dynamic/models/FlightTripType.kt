/*
 * Trip kinds for kotlinx serialization, each encoded as the lowercase name in its @SerialName
 * instead of the Kotlin constant name.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightTripType")
enum class FlightTripType {
  @SerialName("roundtrip")
  ROUNDTRIP,

  @SerialName("oneway")
  ONEWAY,

  @SerialName("multicity")
  MULTICITY,

  @SerialName("nomad")
  NOMAD,
}
