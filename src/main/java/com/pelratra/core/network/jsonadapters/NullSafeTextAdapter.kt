package com.pelratra.core.network.jsonadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * A Gson adapter for a value written as a JSON string; JSON null reads as null and null writes as
 * JSON null.
 */
abstract class NullSafeTextAdapter<T : Any> : TypeAdapter<T?>() {

    protected abstract fun parse(text: String): T

    protected abstract fun format(value: T): String

    override fun read(reader: JsonReader): T? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return parse(reader.nextString())
    }

    override fun write(out: JsonWriter, value: T?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(format(value))
        }
    }
}
