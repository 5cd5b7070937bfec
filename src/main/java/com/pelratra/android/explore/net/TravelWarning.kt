package com.pelratra.android.explore.net

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data for the travel warnings.
 */
@Parcelize
data class TravelWarning(

    @SerializedName("source")
    val source: String? = null,

    @SerializedName("moreInfoLink")
    val moreInfoLink: String? = null,

    @SerializedName("warnings")
    val warnings: List<Warning> = emptyList(),
) : Parcelable
