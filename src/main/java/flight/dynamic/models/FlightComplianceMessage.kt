/*
 * Carries an optional compliance notice; every field defaults to null when it is missing from the
 * input.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit SerialName, not the Kotlin class name, identifies this type to
 * kotlinx.serialization.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightComplianceMessage")
data class FlightComplianceMessage(
    val title: String? = null,
    val text: String? = null,
    val linkUrl: IrisUrl2? = null,
    val linkText: String? = null
)
