package com.pelratra.android.smarty.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A nearby city.
 *
 * [cityId] is the only required field; all others are optional and default to null (or 0 for [hotelCount]).
 */
@Serializable
data class NearbyCity(
    @SerialName("CTID")
    val cityId: String,
    val city: String? = null,
    @SerialName("country_code")
    val countryCode: String? = null,
    @SerialName("display_name")
    val displayName: String? = null,
    @SerialName("hotel_count")
    val hotelCount: Int = 0,
    @SerialName("region_code")
    val regionCode: String? = null,
    val searchFormPrimary: String? = null,
    val searchFormSecondary: String? = null,
    val smartyDisplay: String? = null,
)
