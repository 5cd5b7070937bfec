package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Flight details made up of legs.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.DisplayFlight")
public data class DisplayFlight(
    /** Legs of the display flight. */
    public val legs: List<DisplayFlightLeg>,
)
