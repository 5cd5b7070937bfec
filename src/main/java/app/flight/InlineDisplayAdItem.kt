/*
 * A FlightItem carrying a result id and a type string, and both decide equality.
 */
package app.flight

data class InlineDisplayAdItem(
    val resultId: String,
    val type: String
) : FlightItem {
    override fun toString(): String {
        return "FlightInlineDisplayAdItem(resultId=$resultId, type=$type)"
    }
}
