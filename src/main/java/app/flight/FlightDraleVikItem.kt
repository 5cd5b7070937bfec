/*
 * Data class implementing FlightItem that holds a result id, a ProductType and an integer index.
 */
package app.flight

data class FlightDraleVikItem(
    val resultId: String, val adType: ProductType, val index: Int,
) : FlightItem
