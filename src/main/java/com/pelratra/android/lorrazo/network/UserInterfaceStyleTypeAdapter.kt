/*
 * Converts ThemeMode to and from JSON strings. Reading uppercases the text before enum lookup, and
 * writing emits the lowercase name. JSON null maps to Kotlin null both ways.
 */
package com.pelratra.android.lorrazo.network

import app.ui.model.ThemeMode
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.util.Locale

class UserInterfaceStyleTypeAdapter : TypeAdapter<ThemeMode?>() {

    override fun read(input: JsonReader): ThemeMode? {
        if (input.peek() == JsonToken.NULL) {
            input.nextNull()
            return null
        }
        // Locale.ROOT keeps case conversion independent of the device locale. An unknown name
        // makes valueOf throw IllegalArgumentException.
        val value = input.nextString().uppercase(Locale.ROOT)
        return ThemeMode.valueOf(value)
    }

    override fun write(out: JsonWriter, value: ThemeMode?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.value(value.name.lowercase(Locale.ROOT))
    }
}
