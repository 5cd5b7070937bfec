package com.pelratra.android.explore.net

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data for a single warning.
 */
@Parcelize
data class Warning(

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("text")
    val text: String? = null,
) : Parcelable
