/*
 * Record with required name, title and filterGroup strings plus two nullable flags that default to
 * null.
 */
package app.flight

data class FlightFilterReset(
    val name: String,
    val title: String,
    val filterGroup: String,
    val isOnly: Boolean? = null,
    val valueSetItem: Boolean? = null,
)
