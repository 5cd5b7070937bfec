/*
 * Converts hotel search response meta flags to and from a JSON array of string markers using Gson.
 * Writing emits one marker per set flag in a fixed order, or JSON null when the value is null or
 * reports itself empty. Reading rebuilds the three flags from the markers present and returns a
 * default-constructed meta for JSON null.
 */
package com.pelratra.android.search.iris.v1.hotels.model.response

import app.iris.dralevik.HotelSearchResponseMeta
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Adapter for [HotelSearchResponseMeta].
 */
class IrisHotelSearchResponseMetaTypeAdapter : TypeAdapter<HotelSearchResponseMeta>() {

    companion object {
        private const val META_CUBA = "cuba"
        private const val META_STARS_PROHIBITED = "stars-prohibited"
        private const val META_PRIVATE_LOCKED = "private-deal-locked"
    }

    override fun write(writer: JsonWriter, value: HotelSearchResponseMeta?) {
        if (value == null || value.isEmpty()) {
            writer.nullValue()
        } else {
            writer.beginArray()
            with(value) {
                if (isCubaSearch) {
                    writer.value(META_CUBA)
                }
                if (isStarsProhibited) {
                    writer.value(META_STARS_PROHIBITED)
                }
                if (isPrivateDealsLocked) {
                    writer.value(META_PRIVATE_LOCKED)
                }
            }
            writer.endArray()
        }
    }

    override fun read(reader: JsonReader): HotelSearchResponseMeta {
        return with(reader) {
            // The null token must be consumed to advance the reader; the block then yields null,
            // which the trailing elvis replaces with HotelSearchResponseMeta().
            if (peek() == JsonToken.NULL) {
                nextNull()
                null
            } else {
                beginArray()
                var isCubaSearch = false
                var isStarsProhibited = false
                var isPrivateDealsLocked = false
                while (peek() != JsonToken.END_ARRAY) {
                    // Unrecognised markers are read and dropped, and repeats just set the same
                    // flag again, so ["cuba","foo","cuba"] gives (true, false, false).
                    when (nextString()) {
                        META_CUBA -> isCubaSearch = true
                        META_STARS_PROHIBITED -> isStarsProhibited = true
                        META_PRIVATE_LOCKED -> isPrivateDealsLocked = true
                    }
                }
                endArray()

                HotelSearchResponseMeta(isCubaSearch, isStarsProhibited, isPrivateDealsLocked)
            }
        } ?: HotelSearchResponseMeta()
    }
}
