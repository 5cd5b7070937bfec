package com.pelratra.android.trips.models.summaries

import com.google.gson.annotations.SerializedName

/**
 * A message the trips service sends with the trip summaries, shown above the trips list rather than
 * on one trip. Stored in trips_general_display_messages_table; id 0 means not stored yet.
 */
data class TripsGeneralDisplayMessage(
    @SerializedName("localizedHeaderText") val localizedHeaderText: String? = null,
    @SerializedName("localizedText") val localizedText: String? = null,
    @SerializedName("localizedLinkText") val localizedLinkText: String? = null,
    @SerializedName("linkUrl") val linkUrl: String? = null,
) {
    var id: Long = 0
}
