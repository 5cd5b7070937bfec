/*
 * Holds the result count read from JSON key count; null when absent.
 */
package com.pelratra.android.search.cars.data.iris.network

import com.google.gson.annotations.SerializedName

data class CarAvailableResultsCountResponse(
    @SerializedName("count") val count: Int? = null
)
