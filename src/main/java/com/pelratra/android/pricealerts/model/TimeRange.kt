package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

/**
 * Minimum and maximum bounds of a time range
 *
 */
data class TimeRange(

    @SerializedName("min")
    val min: Int,

    @SerializedName("max")
    val max: Int
)
