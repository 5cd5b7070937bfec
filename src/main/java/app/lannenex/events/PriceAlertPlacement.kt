/*
 * Where a price alert sits, with the string sent as event details.
 */
package app.lannenex.events

enum class PriceAlertPlacement(val json: String) {
    HEADER("header"),
    INLINE("inline")
}
