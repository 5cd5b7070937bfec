package com.pelratra.android.search.hotels.model

/**
 * The price prediction of a stay result: the verdict ("NEUTRAL" when the price is as expected)
 * and the score the results page title shows.
 */
data class PredictionData(
    val verdict: String?,
    val score: Int?,
)
