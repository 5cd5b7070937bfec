package com.pelratra.android.search.details.stays.modular.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One amenity of a stay's details: its code, display name and icon, and whether the stay offers it. */
@Parcelize
data class Amenity(
    @SerializedName("available") val isAvailable: Boolean = true,
    @SerializedName("code") val amenityCode: String = "",
    @SerializedName("displayName") val displayName: String = "",
    @SerializedName("icon") val icon: String? = null,
) : Parcelable
