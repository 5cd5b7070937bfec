/*
 * Maps JSON integers to Kotlin Booleans, 1 to true and 0 to false, and writes Booleans back as
 * those integers. JSON null is consumed and passed through in both directions.
 */
package com.pelratra.android.core.io

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * TypeAdapter for Gson which reads booleans as integers.
 * The integer values are true == 1 and false == 0.
 */
class BooleanAsIntegerTypeAdapter : TypeAdapter<Boolean>() {
    override fun read(jsonReader: JsonReader): Boolean? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }
        // Any other integer, such as 2 or -1, is read as null rather than rejected.
        return when (jsonReader.nextInt()) {
            NUMERIC_TRUE -> true
            NUMERIC_FALSE -> false
            else -> null
        }
    }

    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(if (value) NUMERIC_TRUE else NUMERIC_FALSE)
        }
    }

    private companion object {
        const val NUMERIC_TRUE = 1
        const val NUMERIC_FALSE = 0
    }
}
