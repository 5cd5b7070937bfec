package com.pelratra.android.trips.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A search result saved for later into a trip: the trip's encoded id and name, the result's id and
 * when it was saved (epoch milliseconds; 0 when the service did not say).
 */
@Parcelize
data class SavedResult(
    @SerializedName("encodedTripId") val encodedTripId: String,
    @SerializedName("tripName") val tripName: String = "",
    @SerializedName("resultId") val resultId: String,
    @SerializedName("timeSaved") val timeSaved: Long = 0,
) : Parcelable
