/*
 * Serializable holder for a single bucket identifier, encoded under a fixed serial name.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin class name, identifies this type when serialized
 * polymorphically.
 */
@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.IrisFlightBookingOptionGroupContainer")
data class IrisFlightBookingOptionGroupContainer (
    val bucketId: String
)
