/*
 * Converts a temperature-unit flag to and from its JSON string, where true means Celsius and false
 * means Fahrenheit, and JSON null maps to null in both directions.
 */
package com.pelratra.android.explore.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class TemperatureUnitAdapter : TypeAdapter<Boolean?>() {

    override fun read(jsonReader: JsonReader): Boolean? {
        return if (jsonReader.peek() == JsonToken.NULL) {
            // The null token must be consumed so that the reader moves past it.
            jsonReader.nextNull()
            null
        } else {
            (jsonReader.nextString() == CELSIUS_SYMBOL)
        }
    }

    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(
                if (value) {
                    CELSIUS_SYMBOL
                } else {
                    FAHRENHEIT_SYMBOL
                }
            )
        }
    }

    companion object {
        private const val CELSIUS_SYMBOL = "C"
        private const val FAHRENHEIT_SYMBOL = "F"
    }

}
