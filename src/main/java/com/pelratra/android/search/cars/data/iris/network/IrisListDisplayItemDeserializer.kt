/*
 * Turns one JSON object of the Iris list response into a ListDisplayItem. It reads the type field,
 * then builds the content model for that type from the fields it uses. Each field is read only
 * when its key is present, so absent keys become null. A tab list maps every element of its tabs
 * array to a tab model, and a missing array gives an empty list.
 */
package com.pelratra.android.search.cars.data.iris.network

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelratra.android.search.cars.data.iris.network.model.HeaderModel
import com.pelratra.android.search.cars.data.iris.network.model.ListDisplayItem
import com.pelratra.android.search.cars.data.iris.network.model.ListDisplayItemContent
import com.pelratra.android.search.cars.data.iris.network.model.ListDisplayItemType
import com.pelratra.android.search.cars.data.iris.network.model.NavigationModel
import com.pelratra.android.search.cars.data.iris.network.model.ProviderModel
import com.pelratra.android.search.cars.data.iris.network.model.TabItemModel
import com.pelratra.android.search.cars.data.iris.network.model.TabListModel
import com.pelratra.android.search.cars.data.iris.network.model.WarningModel
import java.lang.reflect.Type

/**
 * GSON deserializer for the [ListDisplayItem] class for Iris response.
 */
class IrisListDisplayItemDeserializer : JsonDeserializer<ListDisplayItem> {

    /**
     * Own Gson instance, separate from the deserialization context, used here only to read the
     * type enum.
     */
    private val gson = Gson()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ListDisplayItem {
        // Expects an object; asJsonObject throws for arrays or primitives.
        val jsonObject = json.asJsonObject
        // A missing type key gives a null element, which yields a null type rather than an
        // exception here.
        val type = gson.fromJson(jsonObject["type"], ListDisplayItemType::class.java)

        // Content stays null when type is null. The when is used as a value without else, so it
        // must name every ListDisplayItemType.
        val content: ListDisplayItemContent? = type?.let {
            // Several models take JSON keys under other names: text becomes title or message,
            // grouped becomes applyFilters, and providerDisplaysIndex becomes providerIndex for
            // tabs.
            when(type) {
                /* [ListDisplayItemType.PROVIDER] */
                ListDisplayItemType.PROVIDER -> ProviderModel(
                    providerIndex = jsonObject["providerIndex"]?.asInt,
                    useLogo = jsonObject["useLogo"]?.asBoolean,
                    bookButtonType = jsonObject["bookButtonType"]?.asString
                )
                /* [ListDisplayItemType.NAVIGATION] */
                ListDisplayItemType.NAVIGATION -> NavigationModel(
                    title = jsonObject["text"]?.asString,
                    providerDisplaysIndex = jsonObject["providerDisplaysIndex"]?.asInt,
                    applyFilters = jsonObject["grouped"]?.asBoolean
                )
                /* [ListDisplayItemType.HEADER] */
                ListDisplayItemType.HEADER -> HeaderModel(
                    title = jsonObject["text"]?.asString,
                    level = jsonObject["level"]?.asInt,
                )
                /* [ListDisplayItemType.WARNING] */
                ListDisplayItemType.WARNING -> WarningModel(
                    message = jsonObject["text"]?.asString,
                )
                /* [ListDisplayItemType.TAB_LIST] */
                ListDisplayItemType.TAB_LIST -> {
                    // Each tabs element must itself be an object. A missing tabs key leaves
                    // tabList null, which is replaced by an empty list below.
                    val tabList = jsonObject["tabs"]?.asJsonArray?.map { jsonElement ->
                        jsonElement.asJsonObject.let {
                            // Same field mapping as the single TAB branch, so a tab reads alike
                            // nested or standalone.
                            TabItemModel(
                                id = it["id"]?.asString,
                                title = it["title"]?.asString,
                                subtitle = it["subtitle"]?.asString,
                                providerIndex = it["providerDisplaysIndex"]?.asInt,
                                isSelected = it["selected"]?.asBoolean
                            )
                        }
                    }

                    /* Return as model */
                    TabListModel(tabList ?: emptyList())
                }
                /* [ListDisplayItemType.TAB] */
                ListDisplayItemType.TAB -> TabItemModel(
                    id = jsonObject["id"]?.asString,
                    title = jsonObject["title"]?.asString,
                    subtitle = jsonObject["subtitle"]?.asString,
                    providerIndex = jsonObject["providerDisplaysIndex"]?.asInt,
                    isSelected = jsonObject["selected"]?.asBoolean
                )
            }
        }

        // An item whose type came out null is rejected with a NullPointerException. Every item
        // must carry a type that maps to the enum.
        return type!!.let {
            ListDisplayItem(type, content)
        }
    }
}
