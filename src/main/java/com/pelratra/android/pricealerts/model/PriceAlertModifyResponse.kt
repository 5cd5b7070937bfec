/*
 * Holds the success flag and alert id that Gson maps from the "success" and "alertId" keys;
 * toString prints both values.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

data class PriceAlertModifyResponse(@SerializedName("success") val success: Boolean, @SerializedName("alertId") val alertId: String) {

    override fun toString(): String {
        return "IrisPriceAlertV2ModifyResponse(success=$success, alertId=$alertId)"
    }
}
