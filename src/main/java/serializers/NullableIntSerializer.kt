/*
 * Decodes a whole number from numeric text, whether it arrives as a JSON number or a string, and
 * always encodes an Int. No input decodes to null, because a failed parse falls back to 0.
 */
package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

/**
 * A whole number sent as a number or a string; text that isn't a number reads as 0.
 */
object NullableIntSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("serializers.NullableInt", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): Int {
        val text = if (decoder is JsonDecoder) decoder.decodeJsonElement().jsonPrimitive.content else decoder.decodeString()
        // "12.9" gives 12 and "1e3" gives 1000. JSON null reads as the content "null" and gives 0,
        // as does any text that isn't a number.
        return text.toDoubleOrNull()?.toInt() ?: 0
    }

    override fun serialize(encoder: Encoder, value: Int) = encoder.encodeInt(value)
}
