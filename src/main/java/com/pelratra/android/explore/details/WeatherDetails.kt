/*
 * Gson model of weather series: precipitation as doubles, and average, high and low temperatures
 * as integers.
 */
package com.pelratra.android.explore.details

import com.google.gson.annotations.SerializedName

data class WeatherDetails(
    @SerializedName("precipitation") val precipitation: List<Double>? = null,
    @SerializedName("temperatureAverages") val temperatureAverages: List<Int>? = null,
    @SerializedName("temperatureHighs") val temperatureHighs: List<Int>? = null,
    @SerializedName("temperatureLows") val temperatureLows: List<Int>? = null,
)
