/*
 * A FlightItem identified only by its result id, which alone decides equality.
 */
package app.flight

data class InlinePriceAlertItem(
    val resultId: String
) : FlightItem {
    override fun toString(): String {
        return "FlightInlinePriceAlertItem(resultId=$resultId)"
    }
}
