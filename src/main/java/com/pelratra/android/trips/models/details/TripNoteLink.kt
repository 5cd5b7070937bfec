package com.pelratra.android.trips.models.details

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A link attached to a trip note, with the page preview (open graph data) the service read for it.
 * position is the link's place among the note's links (its [~url:position|...] tag in the text).
 */
@Parcelize
data class TripNoteLink(
    @SerializedName("description") val description: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("openGraphUrl") val openGraphUrl: String? = null,
    @SerializedName("position") val position: Int? = null,
    @SerializedName("siteName") val siteName: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("uiID") val uiID: String? = null,
    @SerializedName("url") val url: String? = null,
) : Parcelable
