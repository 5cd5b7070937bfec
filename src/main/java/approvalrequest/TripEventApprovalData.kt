package approvalrequest

import com.google.gson.annotations.SerializedName

/** The results to add as events, to the trip [tripId] or, with [createTrip], to a new trip. */
data class TripEventApprovalData(
    @SerializedName("createTrip") val createTrip: Boolean,
    @SerializedName("encodedTripId") val tripId: String?,
    @SerializedName("bookingIds") val bookingIds: List<TripBookingIdentifier>,
)
