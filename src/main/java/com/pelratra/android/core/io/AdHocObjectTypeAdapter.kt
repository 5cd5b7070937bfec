/*
 * Turns arbitrary JSON into plain Kotlin values and back. read dispatches on the next token and
 * recurses through readObject and readArray, so nested content becomes HashMaps, ArrayLists,
 * Strings, Booleans, nulls and numbers. readNumber picks Long or Double from the raw number text.
 * write passes non-null values to a fresh Gson and splices its output in as raw JSON.
 */
package com.pelratra.android.core.io

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern

/**
 * TypeAdapter for ad-hoc mapping of objects that don't have a specific schema.
 */
class AdHocObjectTypeAdapter : TypeAdapter<Any>() {
    @Throws(IOException::class)
    private fun readArray(reader: JsonReader): Any? {
        reader.beginArray()
        val array: MutableList<Any?> = ArrayList()
        while (reader.peek() != JsonToken.END_ARRAY) {
            // Elements go back through read, so arrays can nest to any depth.
            array.add(read(reader))
        }
        reader.endArray()
        return array
    }

    @Throws(IOException::class)
    private fun readNumber(rawValue: String): Number {
        // Groups 3 and 4 wrap optional content, so on a match they hold empty strings rather than
        // null: "42" yields Long 42, while "1.5" or "2e3" yields a Double.
        val integerMatcher = NUMBER_PATTERN.matcher(rawValue)
        return if (integerMatcher.matches()) {
            val fractional = integerMatcher.group(FRACTIONAL_GROUP)
            val exponential = integerMatcher.group(EXPONENT_GROUP)

            if (!fractional.isEmpty() || !exponential.isEmpty()) {
                rawValue.toDouble()
            } else {
                rawValue.toLong()
            }
        } else {
            rawValue.toDouble()
        }
    }

    @Throws(IOException::class)
    private fun readObject(reader: JsonReader): Map<String?, Any?> {
        reader.beginObject()
        // A repeated name keeps the value read last, and key order is not kept.
        val map: MutableMap<String?, Any?> = HashMap()
        while (reader.peek() != JsonToken.END_OBJECT) {
            if (reader.peek() == JsonToken.NAME) {
                val name = reader.nextName()
                map[name] = read(reader)
            } else {
                throw IOException("Invalid token: " + reader.peek())
            }
        }
        reader.endObject()
        return map
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Any? {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                null
            }
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.NUMBER -> {
                // Kept as text rather than read with nextDouble so readNumber can tell integer
                // input from fractional input.
                val rawValue = reader.nextString()
                readNumber(rawValue)
            }

            JsonToken.STRING -> reader.nextString()
            JsonToken.BEGIN_OBJECT -> readObject(reader)
            JsonToken.BEGIN_ARRAY -> readArray(reader)
            else -> throw IOException("Invalid token: " + reader.peek())
        }
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: Any?) {
        if (value == null) {
            writer.nullValue()
        } else {
            // This Gson uses its default reflective rules rather than this adapter, and jsonValue
            // writes its text verbatim.
            val gson = Gson()
            val sub = gson.toJson(value)
            writer.jsonValue(sub)
        }
    }

    companion object {

        private const val FRACTIONAL_GROUP = 3
        private const val EXPONENT_GROUP = 4
        private val NUMBER_PATTERN: Pattern = Pattern.compile("^([\\x2B\\x2D]?)(\\p{Digit}+)((?:\\x2E\\p{Digit}+)?)((?:[eE][\\x2B\\x2D]?\\p{Digit}+)?)$")
    }
}
