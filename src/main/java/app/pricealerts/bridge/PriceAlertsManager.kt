package app.pricealerts.bridge

import com.pelratra.android.pricealerts.service.PriceAlertsService

/**
 * Wrapper that accesses the static [PriceAlertsService] methods.
 */
class PriceAlertsManager {
    /**
     * Fetches the alerts or broadcasts the ones already available.
     */
    fun fetchOrBroadcastAlerts() {
        // Only forwards to the static service, so this class keeps no state of its own.
        PriceAlertsService.fetchOrBroadcastAlerts()
    }

    /**
     * Fetches the latest list of alerts.
     */
    fun fetchAlerts() {
        PriceAlertsService.fetchAlerts()
    }

    /**
     * Deletes the alert with the specified ID.
     *
     * @param alertId the ID of the alert to delete.
     */
    fun deletePriceAlert(alertId: String) {
        // The id is a String here, matching [PriceAlertsApi.removePriceAlert].
        PriceAlertsService.deleteAlert(alertId)
    }
}
