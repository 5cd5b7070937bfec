/*
 * Parses a carousel unit whose "itemStyle" decides how its "items" array is read. It reads
 * actions, indicator style and badge as optional parts. Several styles parse the whole list as one
 * element class. For the click-card style, each entry goes through
 * ActivitiesCarouselJsonDeserializer, and entries with an unknown vertical are dropped. The unit
 * is built only when the items list parses.
 */
package com.pelratra.android.lorrazo.network

import app.search.location.IrisLink
import app.ui.model.CardVariant
import app.ui.model.IndicatorStyle
import app.ui.model.ThemeMode
import carousel.Badge
import carousel.ButtonCarouselItem
import carousel.CarouselItem
import carousel.CarouselUnit
import carousel.GenericCarouselItem
import carousel.GenericCarouselItemV2
import carousel.ActivitiesCarouselItem
import lorrazo.list.ListActions as UnitActions
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.pelratra.android.core.IrisLinkJsonDeserializer
import com.pelratra.android.core.util.Logger
import com.pelratra.android.lorrazo.actions.ActionWrapper
import java.lang.reflect.Type

/**
 * A deserializer for [CarouselUnit] objects.
 */
class CarouselContentUnitJsonDeserializer : JsonDeserializer<CarouselUnit> {

    /**
     * These adapter instances are shared between the Gson below and the activities-carousel
     * deserializer, so nested items parse with the same rules.
     */
    private val actionWrapperDeserializer = ActionWrapperJsonDeserializer()
    private val irisLinkJsonDeserializer = IrisLinkJsonDeserializer()
    private val userInterfaceStyleTypeAdapter = UserInterfaceStyleTypeAdapter()
    private val activitiesCarouselJsonDeserializer = ActivitiesCarouselJsonDeserializer(
        actionWrapperDeserializer,
        irisLinkJsonDeserializer,
        userInterfaceStyleTypeAdapter
    )
    private val gson = GsonBuilder()
        .registerTypeAdapter(ActionWrapper::class.java, actionWrapperDeserializer)
        .registerTypeAdapter(IrisLink::class.java, irisLinkJsonDeserializer)
        .registerTypeAdapter(ThemeMode::class.java, userInterfaceStyleTypeAdapter)
        .registerTypeAdapter(ActivitiesCarouselItem::class.java, activitiesCarouselJsonDeserializer)
        .create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CarouselUnit? {
        val jsonObject = json.asJsonObject

        // itemStyle is null when it is missing or unknown, and that leads to the null branch
        // below.
        val contentStyle = gson.fromJson(jsonObject.get("itemStyle"), CardVariant::class.java)
        // Actions, indicator style and badge can each be null, and they are passed to CarouselUnit
        // as they are.
        val actions = gson.fromJson(jsonObject.get("actions"), UnitActions::class.java)
        val indicatorStyle = gson.fromJson(jsonObject.get("positionIndicatorStyle"), IndicatorStyle::class.java)
        val badge = gson.fromJson(jsonObject.get("badge"), Badge::class.java)
        val contentsJsonElement = jsonObject.get("items")

        // Gson returns null for a missing "items" member in the list-typed branches, and a null
        // list makes the whole unit null.
        val contents: List<CarouselItem>? = when (contentStyle) {
            CardVariant.GENERIC -> gson.fromJson(contentsJsonElement, object : TypeToken<MutableList<GenericCarouselItem>>() {}.type)
            CardVariant.GENERIC_V2 -> gson.fromJson(contentsJsonElement, object : TypeToken<MutableList<GenericCarouselItemV2>>() {}.type)
            CardVariant.BUTTON -> gson.fromJson(contentsJsonElement, object : TypeToken<MutableList<ButtonCarouselItem>>() {}.type)
            // Each entry is parsed separately, so one unknown vertical removes only that entry.
            // For example, entries with verticals cars, trains and hotels produce two items.
            // "items" must be present as an array here.
            CardVariant.CLICK_CARD_CAROUSEL -> {
                contentsJsonElement.asJsonArray
                    .mapNotNull { gson.fromJson(it, ActivitiesCarouselItem::class.java) }
            }
            // A missing style is logged. The unit is discarded through the null check below.
            null -> {
                Logger.error(message = "Null content style")
                null
            }
        }
        // An empty list still yields a unit. Only a null list discards it.
        return if (contents == null) null else CarouselUnit(contentStyle, contents, actions, indicatorStyle, badge)
    }
}
