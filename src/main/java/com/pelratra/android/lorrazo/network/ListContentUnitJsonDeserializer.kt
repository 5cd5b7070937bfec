/*
 * Deserializes one list content unit. It reads the header style, header, item style and actions as
 * objects, but keeps the raw items element until the item style is known. It then parses the items
 * as a list of the concrete item class for that style and builds a ListContent. The result is null
 * when the item style is missing or cannot be read.
 */
package com.pelratra.android.lorrazo.network

import app.search.location.IrisLink
import app.ui.model.DetailItemType
import app.ui.model.SimpleContentType
import app.ui.model.ThemeMode
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.pelratra.android.core.IrisLinkJsonDeserializer
import com.pelratra.android.core.util.Logger
import com.pelratra.android.lorrazo.actions.ActionWrapper
import lorrazo.list.BulletListItem
import lorrazo.list.GenericListHeader
import lorrazo.list.IconValueListItem
import lorrazo.list.ImageListItem
import lorrazo.list.ListActions
import lorrazo.list.ListContent
import lorrazo.list.ListItem
import lorrazo.list.NameValueListItem
import java.lang.reflect.Type
import java.util.ArrayList

internal class ListContentUnitJsonDeserializer : JsonDeserializer<ListContent> {

    /**
     * Private Gson instead of the deserialization context: nested values are parsed by reflection
     * plus these three adapters.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(ActionWrapper::class.java, ActionWrapperJsonDeserializer())
        .registerTypeAdapter(ThemeMode::class.java, UserInterfaceStyleTypeAdapter())
        .registerTypeAdapter(IrisLink::class.java, IrisLinkJsonDeserializer())
        .create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ListContent? {
        // Throws IllegalStateException when the element is not a JSON object.
        val jsonObject = json.asJsonObject

        // An absent key gives a null element, which Gson turns into a null value, so headerStyle,
        // header and actions may be null.
        val headerStyle = gson.fromJson(jsonObject.get("headerStyle"), SimpleContentType::class.java)
        val header = gson.fromJson(jsonObject.get("header"), GenericListHeader::class.java)
        val itemStyle = gson.fromJson(jsonObject.get("itemStyle"), DetailItemType::class.java)
        // Kept unparsed because its element type depends on itemStyle.
        val items = jsonObject.get("items")
        val actions = gson.fromJson(jsonObject.get("actions"), ListActions::class.java)

        // Covers an absent "itemStyle" key and any name Gson's enum handling maps to null.
        if (itemStyle == null) {
            Logger.error(message = "Null content style")
            return null
        }

        // A when expression over the enum, so a new DetailItemType constant will not compile until
        // it has a branch here.
        val itemsList = when (itemStyle) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds real
            // ListItem objects rather than maps.
            DetailItemType.GENERIC -> gson.fromJson<List<ListItem>>(items, object : TypeToken<ArrayList<ListItem>>() {}.type)
            DetailItemType.NAME_VALUE -> gson.fromJson<List<NameValueListItem>>(items, object : TypeToken<ArrayList<NameValueListItem>>() {}.type)
            DetailItemType.ICON_VALUE -> gson.fromJson<List<IconValueListItem>>(items, object : TypeToken<ArrayList<IconValueListItem>>() {}.type)
            DetailItemType.BULLET -> gson.fromJson<List<BulletListItem>>(items, object : TypeToken<ArrayList<BulletListItem>>() {}.type)
            DetailItemType.IMAGE -> gson.fromJson<List<ImageListItem>>(items, object : TypeToken<ArrayList<ImageListItem>>() {}.type)
        }

        return ListContent(headerStyle, header, itemStyle, itemsList, actions)
    }
}
