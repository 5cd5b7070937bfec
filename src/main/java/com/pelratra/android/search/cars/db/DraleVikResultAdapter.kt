/*
 * Gson adapter that stores a CarouselAd as a JSON string nested inside the surrounding JSON. On
 * read it always rebuilds the value as CarDraleVikResult.
 */
package com.pelratra.android.search.cars.db

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import app.dralevik.CarouselAd
import dralevik.car.CarDraleVikResult

internal class DraleVikResultAdapter : TypeAdapter<CarouselAd?>() {

    override fun write(out: JsonWriter?, value: CarouselAd?) {
        value?.let { out?.value(Gson().toJson(it)) } ?: out?.nullValue()
    }

    override fun read(jsonReader: JsonReader): CarouselAd? {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull()
            return null
        }
        // Expects the string form produced by write, so reading a value that was written as a
        // plain object would fail here.
        val draleVikAsJson = jsonReader.nextString()
        val currentFiltersAsFragment = Gson().fromJson(draleVikAsJson, CarDraleVikResult::class.java)
        return currentFiltersAsFragment
    }
}
