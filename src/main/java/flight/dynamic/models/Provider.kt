/*
 * Declares the sealed, serializable filter base type, whose JSON subtypes are told apart by a
 * "type" field.
 */
package flight.dynamic.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed interface Provider
