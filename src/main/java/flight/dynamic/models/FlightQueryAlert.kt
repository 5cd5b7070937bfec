/*
 * Holds a serializable alert that needs a code and a message; the link URL, link text, aria label
 * and modal text may each be omitted and then become null.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightQueryAlert")
data class FlightQueryAlert(
    val code: String,
    val message: String,
    val linkUrl: IrisUrl? = null,
    val linkText: String? = null,
    val ariaLabel: String? = null,
    val modalText: String? = null
)
