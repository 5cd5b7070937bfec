/*
 * Holds an alert code and message; the link, aria label and modal texts default to null.
 */
package app.flight

data class FlightQueryAlert(
    val code: String,
    val message: String,
    val linkUrl: String? = null,
    val linkText: String? = null,
    val ariaLabel: String? = null,
    val modalText: String? = null
)
