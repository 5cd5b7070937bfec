package com.pelratra.android.elvavo.results.list.flight.dayofweeksearch

import com.google.gson.annotations.SerializedName

/**
 * The average price of one month of a price prediction ([month] 1 to 12).
 */
class MonthAverage(
    @SerializedName("month") val month: Int,
    @SerializedName("average") val average: Int,
)
