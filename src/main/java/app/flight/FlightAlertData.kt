/*
 * Records whether price alerts are on for a query; the existing alert id defaults to null.
 */
package app.flight

data class FlightAlertData(
    val existingAlertId: String? = null,
    val priceAlertEnabledForQuery: Boolean
)
