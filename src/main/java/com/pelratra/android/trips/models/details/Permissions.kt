package com.pelratra.android.trips.models.details

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** What the current user may do with a trip: own it, edit it, or only see it as a friend. */
@Parcelize
data class Permissions(
    @SerializedName("owner") val isOwner: Boolean = false,
    @SerializedName("editor") val isEditor: Boolean = false,
    @SerializedName("friend") val isFriend: Boolean = false
) : Parcelable
