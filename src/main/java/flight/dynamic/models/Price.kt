/*
 * Serializable price holding a numeric amount, its currency and a ready-formatted display string.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable

@Serializable
data class Price(
    val price: Double,
    val currency: String,
    val localizedPrice: String,
)
