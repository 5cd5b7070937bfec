/*
 * Serializable layover with an optional duration and long and short flags that default to false.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
data class FlightSegmentLayover(
    val duration: Long? = null,
    val isLong: Boolean = false,
    val isShort: Boolean = false,
)
