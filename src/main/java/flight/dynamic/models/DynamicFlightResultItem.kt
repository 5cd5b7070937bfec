/*
 * Defines the root of a sealed, serializable hierarchy of result items; in JSON, a "type" field
 * selects which concrete subtype to decode.
 */
package flight.dynamic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("com.pelratra.android.search.flight.data.network.dynamic.models.DynamicFlightResultItem")
@JsonClassDiscriminator(discriminator = "type")
sealed interface DynamicFlightResultItem
