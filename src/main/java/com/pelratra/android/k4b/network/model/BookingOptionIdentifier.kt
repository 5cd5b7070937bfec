package com.pelratra.android.k4b.network.model

import com.google.gson.annotations.SerializedName

/** The search result and booking option an approval request is about. */
data class BookingOptionIdentifier(
    @SerializedName("searchId") val searchId: String?,
    @SerializedName("resultId") val resultId: String?,
    @SerializedName("bookingId") val bookingId: String?,
)
