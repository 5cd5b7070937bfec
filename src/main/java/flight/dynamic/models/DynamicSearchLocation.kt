package flight.dynamic.models

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

// Subtypes are picked by the "locationType" field of the JSON object.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("locationType")
sealed interface DynamicSearchLocation
