package com.pelratra.android.trips.models.details

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A place attached to a trip note: the place search's id and texts (name, then address), and
 * uiId, the number of its [~place:uiId|name] tag in the note's text.
 */
@Parcelize
data class TripNotePlace(
    @SerializedName("cityId") val cityId: String? = null,
    @SerializedName("date") val date: Long? = null,
    @SerializedName("dateTimeZoneId") val dateTimeZoneId: String? = null,
    @SerializedName("externalPlaceId") val externalPlaceId: String? = null,
    @SerializedName("geocoded") val geocoded: Boolean? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("mainText") val mainText: String? = null,
    @SerializedName("secondaryText") val secondaryText: String? = null,
    @SerializedName("uiId") val uiId: String? = null
) : Parcelable
