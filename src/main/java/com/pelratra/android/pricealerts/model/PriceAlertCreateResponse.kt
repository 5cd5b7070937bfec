/*
 * Holds one IrisBaseAlert that Gson reads from the "alert" key; toString prints it under its own
 * label.
 */
package com.pelratra.android.pricealerts.model

import com.google.gson.annotations.SerializedName

data class PriceAlertCreateResponse(@SerializedName("alert") val irisBaseAlert: IrisBaseAlert) {

    override fun toString(): String {
        return "IrisPriceCreateAlertV2Response(irisBaseAlert=$irisBaseAlert)"
    }
}
