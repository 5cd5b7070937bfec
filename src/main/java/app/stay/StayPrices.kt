/*
 * Bundles four optional prices for a stay, each of which may be null.
 */
package app.stay

data class StayPrices(
        val nightlyPrice: Price2?,
        val nightlyBasePrice: Price2?,
        val nightlyTotalPrice: Price2?,
        val totalPrice: Price2?
)
