/*
 * Turns one JSON primitive into the matching FeatureValue subtype by looking at its token type,
 * and writes each subtype back out as that same primitive.
 */
package com.pelratra.android.core.features.bundled

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.pelratra.android.core.features.bundled.FeatureValue.BooleanValue
import com.pelratra.android.core.features.bundled.FeatureValue.IntValue
import com.pelratra.android.core.features.bundled.FeatureValue.StringValue

class PreBundledFeatureValueTypeAdapter : TypeAdapter<FeatureValue<*>>() {

    override fun read(jsonReader: JsonReader): FeatureValue<*>? {
        // peek does not consume the token, so each branch must read or skip it itself; a JSON null
        // is consumed with nextNull and gives a null FeatureValue.
        val token = jsonReader.peek()

        return when (token) {
            JsonToken.STRING -> StringValue(jsonReader.nextString())
            JsonToken.BOOLEAN -> BooleanValue(jsonReader.nextBoolean())
            // Numbers can only become IntValue: a value such as 1.5, or one outside Int range,
            // makes nextInt throw NumberFormatException.
            JsonToken.NUMBER -> IntValue(jsonReader.nextInt())
            JsonToken.NULL -> {
                jsonReader.nextNull()
                null
            }
            else -> error("Invalid token: $token")
        }
    }

    override fun write(out: JsonWriter, value: FeatureValue<*>?) {
        // The when covers every sealed subtype plus null, so a new FeatureValue subtype needs its
        // own branch here.
        when (value) {
            is StringValue -> out.value(value.value)
            is BooleanValue -> out.value(value.value)
            is IntValue -> out.value(value.value)
            null -> out.nullValue()
        }
    }
}
