package com.pelratra.android.core.io

import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

/**
 * TypeAdapter for Gson which keeps a JSON value of any shape as its raw JSON text: an object or
 * array is read into a String holding its JSON, a string value is read as that string.
 */
class RawJsonTypeAdapter : TypeAdapter<String>() {

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): String? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }
        val element = JsonParser.parseReader(jsonReader)
        return if (element.isJsonPrimitive && element.asJsonPrimitive.isString) element.asString else element.toString()
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: String?) {
        if (value == null) {
            out.nullValue()
        } else {
            val parsed = try { JsonParser.parseString(value) } catch (e: JsonParseException) { null }
            if (parsed == null || parsed.isJsonNull || (parsed.isJsonPrimitive && parsed.asJsonPrimitive.isString)) {
                out.value(value)
            } else {
                out.jsonValue(value)
            }
        }
    }
}
