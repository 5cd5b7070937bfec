/*
 * Decodes a star count leniently from numeric text and encodes it as a plain int, so a value that
 * arrived as a string is written back as a number.
 */
package serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

/**
 * A star rating sent as a number or a string ("4", "4.5"): whole stars, rounded down.
 */
object StarsSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("serialization.Stars", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Int {
        // A JSON object or array here throws, since jsonPrimitive accepts only primitives.
        val text = if (decoder is JsonDecoder) decoder.decodeJsonElement().jsonPrimitive.content else decoder.decodeString()
        // toInt drops the fraction: "4.5" gives 4, "1e20" clamps to Int.MAX_VALUE, and "NaN",
        // non-numeric text or JSON null (content "null") give 0.
        return text.toDoubleOrNull()?.toInt() ?: 0
    }

    override fun serialize(encoder: Encoder, value: Int) = encoder.encodeInt(value)
}
