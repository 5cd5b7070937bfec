package com.pelratra.android.k4b.network.model

import com.google.gson.annotations.SerializedName

/** Asks the approver [uid] to approve a booking option of the trip [tripId]. */
data class RequestTripApprovalRequest(
    @SerializedName("bookingOptionIdentifier") val bookingOptionIdentifier: BookingOptionIdentifier,
    @SerializedName("approverEncodedUid") val uid: String,
    @SerializedName("encodedTripId") val tripId: String?,
)
