/*
 * Holds optional flight detail query values and converts them into a string query map; null fields
 * are left out instead of being sent empty.
 */
package search.flights.details

import app.settings.ApplicationSettings
import org.koin.java.KoinJavaComponent

data class FlightDetailsRequest(
    val searchId: String? = null,
    val resultId: String? = null,
    val currency: String? = null,
    val paymentFeesEnabled: Boolean? = null,
    val includeCarryOnFee: Boolean? = null,
    val paymentMethods: String? = null,
    val priceMode: String? = null,
    val bags: Int? = null,
    val filterState: String? = null
) {

    /**
     * Non-string values use toString, so bags = 2 becomes "2" and true becomes "true".
     */
    fun toRequestMap(): Map<String, String> {
        val map = HashMap<String, String>()
        searchId?.let { map["searchid"] = it }
        resultId?.let { map["resultid"] = it }
        currency?.let { map["currency"] = it }
        paymentFeesEnabled?.let { map["payment_fees_enabled"] = it.toString() }
        includeCarryOnFee?.let { map["includeCarryOnFee"] = it.toString() }
        paymentMethods?.let { map["payment_methods"] = it }
        priceMode?.let { map["pricemode"] = it }
        bags?.let { map["bags"] = it.toString() }
        filterState?.let { map["filterState"] = it }
        // Settings are fetched from Koin on each call, so Koin must already be started; with the
        // flag off, airlinePolicies is omitted.
        if ((KoinJavaComponent.get(ApplicationSettings::class.java) as ApplicationSettings).isFlightCovidHealthEnabled) {
            map["airlinePolicies"] = "true"
        }
        return map
    }
}
