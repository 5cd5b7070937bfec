package com.pelratra.android.trips.models.preferences

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A new-trip share as the travel service gives it. */
@Parcelize
data class NewTripsShare(
    @SerializedName("emailAddress") val emailAddress: String,
    @SerializedName("editor") val isEditor: Boolean = false,
) : Parcelable
