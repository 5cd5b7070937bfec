/*
 * Gson model pairing BriteRex predictions with month averages; the no-argument constructor yields
 * two empty lists.
 */
package com.pelratra.android.elvavo.results.list.flight.dayofweeksearch

import com.google.gson.annotations.SerializedName

class PricePredictionsResponse(@SerializedName("flexWeekPredictions") val pricePredictions: List<BriteRex>,
                                        @SerializedName("monthAverage") val monthAverage: List<MonthAverage>) {
    constructor() : this(emptyList(), emptyList())
}
