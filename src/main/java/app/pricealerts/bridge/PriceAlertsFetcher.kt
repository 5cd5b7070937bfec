package app.pricealerts.bridge

import com.pelratra.android.pricealerts.service.PriceAlertsService

/**
 * Wrapper that fetches the list of price alerts through [PriceAlertsService].
 */
class PriceAlertsFetcher : com.pelratra.android.pricealerts.PriceAlertsFetcher {
    /**
     * Starts the fetch through the static service and returns nothing to the caller.
     */
    override fun fetchPriceAlerts() {
        PriceAlertsService.fetchAlerts()
    }
}
