/*
 * Deserializes a dynamic feed unit. It reads the header and layout style, looks up the content
 * class for that style in classMap, and parses the "content" element as that class. A private Gson
 * sends list, array, image panel and carousel content to their own deserializers; other content
 * classes are parsed by reflection. A style with no mapping is logged and yields null instead of a
 * unit.
 */
package com.pelratra.android.lorrazo.network

import app.lorrazo.content.ArrayContent
import app.feed.DynamicUnit
import app.search.location.IrisLink
import app.miberix.UpcomingTripsContent
import app.ui.model.LayoutType
import alert.ActionMessage
import alert.AlertMessageContent
import alert.EmptyUnit
import alert.ImagePanelContent
import alert.PromoCardContent
import alert.TextContainer
import carousel.CarouselUnit
import lorrazo.list.ListContent
import unit.Content
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelratra.android.core.IrisLinkJsonDeserializer
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.lorrazo.actions.ActionWrapper
import java.lang.reflect.Type

internal class UnitJsonDeserializer : JsonDeserializer<DynamicUnit> {

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ListContent::class.java, ListContentUnitJsonDeserializer())
        .registerTypeAdapter(ArrayContent::class.java, ArrayContentUnitJsonDeserializer())
        .registerTypeAdapter(ImagePanelContent::class.java, ImagePanelContentUnitJsonDeserializer())
        .registerTypeAdapter(CarouselUnit::class.java, CarouselContentUnitJsonDeserializer())
        .registerTypeAdapter(ActionWrapper::class.java, ActionWrapperJsonDeserializer())
        .registerTypeAdapter(IrisLink::class.java, IrisLinkJsonDeserializer())
        .create()

    /**
     * Several layouts share a class: five carousel layouts map to CarouselUnit and two list
     * layouts to ListContent. A LayoutType left out here makes every unit of that style null.
     */
    private val classMap: Map<LayoutType, Class<out Content>> = mapOf(
        LayoutType.PROMO_CARD to PromoCardContent::class.java,
        LayoutType.TALL_QUARTER_CARD_CAROUSEL to CarouselUnit::class.java,
        LayoutType.HALF_CARD_CAROUSEL to CarouselUnit::class.java,
        LayoutType.QUARTER_CARD_CAROUSEL to CarouselUnit::class.java,
        LayoutType.ILLUSTRATION_CARD_CAROUSEL to CarouselUnit::class.java,
        LayoutType.QUARTER_CARD_LIST to ListContent::class.java,
        LayoutType.PANEL_LIST to ListContent::class.java,
        LayoutType.IMAGE_PANEL to ImagePanelContent::class.java,
        LayoutType.ARRAY to ArrayContent::class.java,
        LayoutType.ACTION_MESSAGE to ActionMessage::class.java,
        LayoutType.TEXT_CONTAINER to TextContainer::class.java,
        LayoutType.DISPLAY_MESSAGE to AlertMessageContent::class.java,
        LayoutType.CLICK_CARD_CAROUSEL to CarouselUnit::class.java,
        LayoutType.UPCOMING_TRIPS to UpcomingTripsContent::class.java,
        LayoutType.EMPTY to EmptyUnit::class.java,
    )

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DynamicUnit? {
        // Throws IllegalStateException when the unit is not a JSON object.
        val jsonObject = json.asJsonObject
        val header = gson.fromJson(jsonObject.get("header"), DynamicUnit.Header::class.java)
        // Null when "style" is absent or cannot be read as a LayoutType; looking up null in
        // classMap then also gives null.
        val contentStyle = gson.fromJson(jsonObject.get("style"), LayoutType::class.java)
        val content = jsonObject.get("content")

        val contentType = classMap[contentStyle]
        if (contentType == null) {
            Logger.errorWithExtras("Unsupported content style") {
                // With a null style this logs the text "null", because toString is called on the
                // null name.
                addExtra("style", contentStyle?.name.toString())
            }
            return null
        }

        // An absent "content" key gives null content, and the unit is still built with it.
        val unitContent = gson.fromJson(content, contentType)

        return DynamicUnit(header, contentStyle, unitContent)
    }
}
