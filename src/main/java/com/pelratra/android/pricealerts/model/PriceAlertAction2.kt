/*
 * Three price alert actions: refresh the UI, remove an alert by id, or create one from a
 * CarExactAlert.
 */
package com.pelratra.android.pricealerts.model

sealed interface PriceAlertAction2 {
    data object UpdatePriceAlertUI : PriceAlertAction2

    data class RemovePriceAlert(val id: String) : PriceAlertAction2

    data class CreatePriceAlert(val request: CarExactAlert) : PriceAlertAction2
}
