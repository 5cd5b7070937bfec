package approvalrequest

import com.google.gson.annotations.SerializedName

/** One booking option of a search result that is asked for approval. */
data class TripBookingIdentifier(
    @SerializedName("bookingId") val bookingId: String?,
    @SerializedName("additionalBookingId") val additionalBookingId: String?,
    @SerializedName("resultId") val resultId: String?,
    @SerializedName("searchId") val searchId: String?,
)
