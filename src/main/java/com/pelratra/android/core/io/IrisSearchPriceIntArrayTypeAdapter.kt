/*
 * Reads a JSON array of prices into an Array<Int?>. Each element may be a number or numeric
 * string, a JSON null, or an object whose price field supplies the value. readArray drives the
 * loop and hands elements to readObject and readInt. write always emits a flat array of plain
 * integers or nulls, so [{"price":"5"}, null, "7"] reads as [5, null, 7] and writes back as
 * [5,null,7].
 */
package com.pelratra.android.core.io

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class IrisSearchPriceIntArrayTypeAdapter : TypeAdapter<Array<Int?>?>() {
    private fun readArray(reader: JsonReader): Array<Int?> {
        reader.beginArray()
        val result: MutableList<Int?> = mutableListOf()

        while (reader.hasNext() && reader.peek() != JsonToken.END_ARRAY) {
            if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                result.add(readObject(reader))
            } else if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                result.add(null)
            } else {
                result.add(readInt(reader))
            }
        }
        reader.endArray()
        return result.toTypedArray()
    }

    /**
     * Fields other than price are skipped. If price repeats, the last one wins, and an object
     * without price yields 0.
     */
    private fun readObject(reader: JsonReader): Int {
        reader.beginObject()
        var result = 0
        while (reader.peek() != JsonToken.END_OBJECT) {
            val name = reader.nextName()
            if ("price" == name) {
                result = readInt(reader)
            } else {
                reader.skipValue()
            }
        }
        reader.endObject()
        return result
    }

    private fun readInt(reader: JsonReader): Int {
        // nextString accepts both number and string tokens, and toInt throws NumberFormatException
        // on text such as "12.5".
        val prices = reader.nextString()
        return prices.toInt()
    }

    override fun read(reader: JsonReader): Array<Int?>? {
        // If the enclosing container has no remaining value, the result is null instead of an
        // error.
        if (!reader.hasNext()) {
            return null
        }
        return if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            null
        } else if (reader.peek() == JsonToken.BEGIN_ARRAY) {
            readArray(reader)
        } else {
            throw IOException("Unexpected content when array was expected")
        }
    }

    override fun write(writer: JsonWriter, value: Array<Int?>?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginArray()
            value.forEach { priceValue: Int? ->
                if (priceValue == null) {
                    writer.nullValue()
                } else {
                    writer.value(priceValue.toInt())
                }
            }
            writer.endArray()
        }
    }

}
