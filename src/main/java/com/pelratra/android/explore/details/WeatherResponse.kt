/*
 * Gson wrapper returned by the weather endpoint, which holds the optional weather details.
 */
package com.pelratra.android.explore.details

import com.google.gson.annotations.SerializedName

data class WeatherResponse(
    @SerializedName("weather") val weather: WeatherDetails? = null,
)
