/*
 * Picks the concrete ActivitiesCarouselItem subclass from the item's "vertical" string and parses
 * the whole object into it. Its Gson reuses the action, link and theme adapters passed in by the
 * caller. It also registers the display-card deserializer, so nested ResultItem fields are
 * resolved by their own "type".
 */
package com.pelratra.android.lorrazo.network

import app.search.location.IrisLink
import app.ui.model.ThemeMode
import carousel.ActivitiesCarouselItem
import carousel.ResultItem
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelratra.android.core.IrisLinkJsonDeserializer
import com.pelratra.android.lorrazo.actions.ActionWrapper
import java.lang.reflect.Type

/**
 * A deserializer for [ActivitiesCarouselItem] objects.
 */
class ActivitiesCarouselJsonDeserializer(
    actionWrapperJsonDeserializer: ActionWrapperJsonDeserializer,
    irisLinkJsonDeserializer: IrisLinkJsonDeserializer,
    userInterfaceStyleTypeAdapter: UserInterfaceStyleTypeAdapter
) : JsonDeserializer<ActivitiesCarouselItem> {

    companion object {
        private const val VERTICAL = "vertical"
        private const val FLIGHTS = "flights"
        private const val HOTELS = "hotels"
        private const val CARS = "cars"
    }

    /**
     * Because ResultItem is registered here, result cards inside an item are type-dispatched, and
     * unknown card types come back as null.
     */
    private val gson = GsonBuilder()
        .registerTypeAdapter(ActionWrapper::class.java, actionWrapperJsonDeserializer)
        .registerTypeAdapter(IrisLink::class.java, irisLinkJsonDeserializer)
        .registerTypeAdapter(ThemeMode::class.java, userInterfaceStyleTypeAdapter)
        .registerTypeAdapter(ResultItem::class.java, ActivitiesCarouselDisplayCardsJsonDeserializer())
        .create()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ActivitiesCarouselItem? {
        val jsonObject = json?.asJsonObject
        // A JSON null vertical is treated like a missing one. Matching is exact and
        // case-sensitive, so "Cars" gives null. The carousel deserializer drops items that return
        // null.
        return when (jsonObject?.get(VERTICAL)?.takeUnless { it.isJsonNull }?.asString) {
            CARS -> gson.fromJson(json, ActivitiesCarouselItem.CarsActivitiesCarouselItem::class.java)
            FLIGHTS -> gson.fromJson(json, ActivitiesCarouselItem.FlightsActivitiesCarouselItem::class.java)
            HOTELS -> gson.fromJson(json, ActivitiesCarouselItem.StaysActivitiesCarouselItem::class.java)
            else -> null
        }
    }
}
