package com.pelratra.android.search.hotels.model

import com.google.gson.annotations.SerializedName

/**
 * The price forecast of a stay: the verdict key (a BriteRexVerdict name; "NEUTRAL" when the price
 * is not expected to move) and the forecast's confidence score, shown in the verdict's title.
 */
data class PredictionData(
    @SerializedName("verdict") val verdict: String?,
    @SerializedName("score") val score: Int?,
)
