package com.pelratra.android.trips.models.details

import com.google.gson.annotations.SerializedName

/**
 * A link attached to a trip note, with the page preview (open graph data) the service read for it.
 * index is the link's position among the note's links.
 */
data class TripNoteLink(
    @SerializedName("description") val description: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("openGraphUrl") val openGraphUrl: String? = null,
    @SerializedName("index") val index: Int = 0,
    @SerializedName("siteName") val siteName: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("uiID") val uiID: String? = null,
    @SerializedName("url") val url: String? = null,
)
