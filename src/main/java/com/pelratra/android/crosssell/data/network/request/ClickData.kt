/*
 * Describes one link click; Gson writes each field under its SerializedName key, and
 * CrossSellClickAnalyticsRequest nests it under clickData.
 */
package com.pelratra.android.crosssell.data.network.request

import com.google.gson.annotations.SerializedName

data class ClickData(
    @SerializedName("pageOrigin") val pageOrigin: String,
    @SerializedName("linkId") val linkId: String,
    @SerializedName("type") val type: String,
    @SerializedName("unitId") val unitId: String,
    @SerializedName("userSearchId") val userSearchId: String,
    @SerializedName("vertical") val vertical: String,
    @SerializedName("xSellSearchId") val xSellSearchId: String,
)
