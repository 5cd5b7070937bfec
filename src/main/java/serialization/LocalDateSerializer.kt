/*
 * Writes and reads a LocalDate as its ISO text, so a value round-trips unchanged.
 */
package serialization

import java.time.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A date as an ISO-8601 string, such as "2026-12-24".
 */
object LocalDateSerializer : KSerializer<LocalDate> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("serialization.LocalDate", PrimitiveKind.STRING)

    /**
     * Text not in yyyy-MM-dd form makes LocalDate.parse throw DateTimeParseException. That fails
     * the whole decode instead of yielding a default.
     */
    override fun deserialize(decoder: Decoder): LocalDate = LocalDate.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: LocalDate) = encoder.encodeString(value.toString())
}
