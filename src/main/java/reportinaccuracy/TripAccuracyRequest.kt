package reportinaccuracy

import com.google.gson.annotations.SerializedName

/**
 * Whether the service read the event right; an event put in the wrong trip names the trip it was
 * moved to and the one it came from.
 */
data class TripAccuracyRequest(
    @SerializedName("tripEventId") val tripEventId: Int,
    @SerializedName("accurate") val accurate: Boolean,
    @SerializedName("newTripId") val newTripId: String?,
    @SerializedName("oldTripId") val oldTripId: String?,
)
