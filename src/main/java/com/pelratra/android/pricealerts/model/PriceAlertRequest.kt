package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

/**
 * Request body that wraps a single price alert.
 */
data class PriceAlertRequest(
    @SerializedName("alert")
    val alert: PriceAlert3
) : PriceAlertMarker {
    /**
     * Nests the alert's own toString, so the log line shows every alert field.
     */
    override fun toString(): String = "IrisPriceAlertRequest(alert=$alert)"
}
