package com.pelratra.android.trips.models.summaries

import com.google.gson.annotations.SerializedName

/** Profile picture URLs of the owners of the user's trips, by encoded trip id. */
data class TripOwnerProfileUrls(
    @SerializedName("tripOwnerImages") val tripOwnerImages: Map<String, String>? = null,
)
