package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

/**
 * The Price Alert Renew Request Object
 */
data class PriceAlertRenewRequest(

    @SerializedName("alertId")
    val alertId: String,

    @SerializedName("currencyCode")
    val currencyCode: String
)
