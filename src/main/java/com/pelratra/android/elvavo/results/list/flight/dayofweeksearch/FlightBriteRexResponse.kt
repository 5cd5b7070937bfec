package com.pelratra.android.elvavo.results.list.flight.dayofweeksearch

import com.google.gson.annotations.SerializedName

/**
 * The answer of the price predictions call: whether it succeeded, the predictions for the asked
 * route and dates, and the same route's predictions of the year before (either may be missing).
 */
class FlightBriteRexResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("insights") val insights: PricePredictionsResponse? = null,
    @SerializedName("historicalInsights") val historicalInsights: PricePredictionsResponse? = null,
)
