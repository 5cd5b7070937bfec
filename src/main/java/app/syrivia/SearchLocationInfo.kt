package app.syrivia

import com.google.gson.annotations.SerializedName

/**
 * Display details sent beside a search location: its localized name and city name, the city id,
 * and for flight stations the station type as its API key.
 */
data class SearchLocationInfo(
    @SerializedName("localizedName")
    val localizedName: String? = null,
    @SerializedName("localizedCityName")
    val localizedCityName: String? = null,
    @SerializedName("cityId")
    val cityId: String? = null,
    @SerializedName("stationType")
    val stationType: String? = null,
)
