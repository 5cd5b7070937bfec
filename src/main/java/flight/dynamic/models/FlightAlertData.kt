/*
 * Records a query's price-alert setting and the id of any existing alert.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires priceAlertEnabledForQuery, but existingAlertId may be absent and then becomes
 * null.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.FlightAlertData")
data class FlightAlertData(
    val existingAlertId: String? = null,
    val priceAlertEnabledForQuery: Boolean
)
