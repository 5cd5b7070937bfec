/*
 * Converts CabinType to and from the short key string used by the API for Gson, mapping JSON null
 * to null in both directions.
 */
package com.pelratra.android.search.common.history.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.pelratra.android.search.flight.data.model.CabinType

/**
 * Maps flight cabin class type from/to api format
 */
class AccountHistoryFlightCabinClassTypeAdapter : TypeAdapter<CabinType?>() {

    override fun read(jsonReader: JsonReader): CabinType? {
        // The null token must be consumed with nextNull so the reader moves past it before
        // returning.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }
        val cabinClass = jsonReader.nextString()
        return CabinType.fromApiShortKey(cabinClass)
    }

    override fun write(out: JsonWriter, value: CabinType?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.value(value.apiShortKey)
    }
}
