/*
 * Holds the IrisBaseAlert list that Gson reads from the "alerts" array; toString prints the whole
 * list under its own label.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

data class PriceAlertListResponse(@SerializedName("alerts") val irisBaseAlertList: List<IrisBaseAlert>) {

    override fun toString(): String {
        return "IrisPriceAlertV2Response(irisBaseAlertList=$irisBaseAlertList)"
    }
}
