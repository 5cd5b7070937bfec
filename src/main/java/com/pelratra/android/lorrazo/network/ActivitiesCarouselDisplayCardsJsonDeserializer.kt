/*
 * Chooses a ResultItem subclass from a card's "type" string and parses the whole object into it
 * with a plain Gson. "recentClickFlight" maps to Flights and "recentClickHotel" maps to Stays.
 * Anything else gives null.
 */
package com.pelratra.android.lorrazo.network

import carousel.ResultItem
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * A deserializer for [ResultItem] objects.
 */
class ActivitiesCarouselDisplayCardsJsonDeserializer : JsonDeserializer<ResultItem> {

    companion object {
        private const val TYPE = "type"
        private const val RECENT_CLICK_FLIGHT = "recentClickFlight"
        private const val RECENT_CLICK_HOTEL = "recentClickHotel"
    }

    private val gson = GsonBuilder().create()

    /**
     * A null input gives null.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ResultItem? {
        val jsonObject = json?.asJsonObject

        return jsonObject?.run {
            val hasType = has(TYPE)
            val typeJsonElement = get(TYPE)

            // A type that is missing, or is not a JSON string (for example a number), counts as
            // unknown and gives null.
            val isString = hasType && typeJsonElement.isJsonPrimitive && typeJsonElement.asJsonPrimitive.isString
            val type = if (hasType && isString) typeJsonElement.asString else null
            when (type) {
                // The same json is re-parsed, so the "type" member stays in the input given to the
                // subclass.
                RECENT_CLICK_FLIGHT -> gson.fromJson(json, ResultItem.Flights::class.java)
                RECENT_CLICK_HOTEL -> gson.fromJson(json, ResultItem.Stays::class.java)

                else -> null
            }
        }
    }
}
