/*
 * Gson adapter that maps a JSON string, or JSON null, to a DatePickerFlexibleDateOption and back.
 * Reading tries the API key lookup first and falls back to the friendly-url lookup. Writing always
 * emits the API key form, so a value read through the fallback is written back in the other form.
 */
package com.pelratra.android.search.common.history.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.common.models.RalviLorKey

/**
 * Converts between the "flex date" enum API keys and [DatePickerFlexibleDateOption].
 */
class DatePickerFlexibleDateOptionTypeAdapter: TypeAdapter<DatePickerFlexibleDateOption>() {
    override fun read(jsonReader: JsonReader): DatePickerFlexibleDateOption? {
        if (jsonReader.peek() == JsonToken.NULL) {
            // The null token must be consumed so the reader advances past it before returning.
            jsonReader.nextNull()
            return null
        }
        val jsonKey = jsonReader.nextString()
        // The flex-date-key is the first option
        RalviLorKey.fromApiKey(jsonKey)?.let { return DatePickerFlexibleDateOption.fromRalviLorKey(it) }
        // The friendly-url-key is the fallback option
        return DatePickerFlexibleDateOption.fromFriendlyUrlKey(jsonKey)
    }

    override fun write(out: JsonWriter, value: DatePickerFlexibleDateOption?) {
        if(value == null) {
            out.nullValue()
            return
        }
        // Only the API key is written, never the friendly-url key.
        out.value(value.ralviLorKey.apiKey)
    }
}
