/*
 * Lists the regions a price alert can target. Gson reads and writes each constant by its quoted
 * name, for example "us" for UNITED_STATES. kotlinx.serialization ignores these Gson annotations
 * and uses the constant names.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
enum class PriceAlertDestination {
    @SerializedName("world")
    WORLD_CITIES,

    @SerializedName("us")
    UNITED_STATES,

    @SerializedName("europe")
    EUROPE,

    @SerializedName("caribbean")
    CARIBBEAN,

    @SerializedName("mexico")
    MEXICO_CENTRAL_AMERICA,

    @SerializedName("southamerica")
    SOUTH_AMERICA,

    @SerializedName("asia")
    ASIA,

    @SerializedName("africa")
    AFRICA,

    @SerializedName("australia")
    AUSTRALIA_OCEANIA,

    @SerializedName("canada")
    CANADA,

    @SerializedName("middleeast")
    MIDDLE_EAST,
}
