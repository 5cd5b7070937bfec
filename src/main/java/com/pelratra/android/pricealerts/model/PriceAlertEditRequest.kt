/*
 * Gson body with the keys alertId and paused, which sets the pause state of one alert.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

data class PriceAlertEditRequest(
    @SerializedName("alertId")
    val alertId: String,
    @SerializedName("paused")
    val isAlertToBePaused: Boolean,
)
