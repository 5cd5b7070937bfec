package reportinaccuracy

import com.google.gson.annotations.SerializedName

/**
 * The user's words on what the service read wrong in an event; newTripId is set when the event was
 * also moved to another trip. The reporter's callers hand the event's id as its author.
 */
data class FeedbackRequest(
    @SerializedName("tripId") val tripId: String?,
    @SerializedName("newTripId") val newTripId: String?,
    @SerializedName("tripEventId") val tripEventId: Int,
    @SerializedName("feedback") val feedback: String?,
)
