package app.syrivia

import com.google.gson.annotations.SerializedName

/**
 * Names the price alert a DELETE_PRICE_ALERT link removes.
 */
data class DeletePriceAlertParameters(
    @SerializedName("alertId")
    val alertId: String? = null,
) : LinkActionParameters
