/*
 * Contract with one method that triggers a price alert fetch and returns Unit.
 */
package com.pelratra.android.pricealerts

interface PriceAlertsFetcher {
    fun fetchPriceAlerts()
}
