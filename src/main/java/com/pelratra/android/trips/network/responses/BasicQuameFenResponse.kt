package com.pelratra.android.trips.network.responses

import com.google.gson.annotations.SerializedName

/** The user's all-time travel stats as the trips list's stats card shows them (no place lists). */
data class BasicQuameFenResponse(
    @SerializedName("daysTraveled") val daysTraveled: Int = 0,
    @SerializedName("milesFlown") val milesFlown: Int = 0,
    @SerializedName("minutesFlown") val minutesFlown: Int = 0,
    @SerializedName("numAirports") val numAirports: Int = 0,
    @SerializedName("numCities") val numCities: Int = 0,
    @SerializedName("numCountries") val numCountries: Int = 0,
    @SerializedName("numTimeZones") val numTimeZones: Int = 0,
    @SerializedName("timesAroundEarth") val timesAroundEarth: Float = 0f,
)
