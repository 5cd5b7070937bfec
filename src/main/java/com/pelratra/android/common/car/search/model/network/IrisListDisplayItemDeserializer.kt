/*
 * Converts between Gson JSON objects and IrisDisplayItem. The item's type enum decides which flat
 * set of keys, stored next to "type" in the same object, makes up the content. deserialize reads
 * the type first and then builds the matching content class from those keys. serialize does the
 * reverse and writes the same key names. The two when blocks hold the key names for each type
 * separately, so any change to a type's keys must be made in both.
 */
package com.pelratra.android.common.car.search.model.network

import app.iris.car.HeaderDisplayItem
import app.iris.car.IrisDisplayContent
import app.iris.car.IrisDisplayItem
import app.iris.car.IrisDisplayItemType
import app.iris.car.IrisDisplayItemType.HEADER
import app.iris.car.IrisDisplayItemType.NAVIGATION
import app.iris.car.IrisDisplayItemType.PROVIDER
import app.iris.car.IrisDisplayItemType.TAB
import app.iris.car.IrisDisplayItemType.TAB_LIST
import app.iris.car.IrisDisplayItemType.WARNING
import app.iris.car.NavigationDisplayItem
import app.iris.car.ProviderDisplayItem
import app.iris.car.TabDisplayItem
import app.iris.car.TabListDisplayItem
import app.iris.car.WarningDisplayItem
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Reads and writes display items, picking the content class from the "type" field.
 */
class IrisListDisplayItemDeserializer : JsonDeserializer<IrisDisplayItem>, JsonSerializer<IrisDisplayItem> {

    /**
     * Separate Gson used only to turn the type enum into JSON and back, with Gson's default enum
     * handling.
     */
    private val gson = Gson()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): IrisDisplayItem {
        // Throws IllegalStateException if the element is not a JSON object, for example an array
        // or JSON null.
        val jsonObject = json.asJsonObject

        // A missing "type" key or an unknown enum value both give null here, which takes the null
        // branch and then fails at type!! below.
        val type = gson.fromJson(jsonObject["type"], IrisDisplayItemType::class.java)

        // Only absent keys become null through ?.; a key present with JSON null reaches asInt or
        // asBoolean on JsonNull, which throws.
        val content: IrisDisplayContent? = when (type) {
            // For example, an object with providerIndex 3 and useLogo true but no bookButtonType
            // yields ProviderDisplayItem(3, true, null).
            PROVIDER -> ProviderDisplayItem(
                jsonObject["providerIndex"]?.asInt,
                jsonObject["useLogo"]?.asBoolean,
                jsonObject["bookButtonType"]?.asString
            )

            NAVIGATION -> NavigationDisplayItem(
                jsonObject["text"]?.asString,
                jsonObject["providerDisplaysIndex"]?.asInt,
                jsonObject["grouped"]?.asBoolean
            )

            HEADER -> HeaderDisplayItem(
                jsonObject["text"]?.asString,
                jsonObject["level"]?.asInt
            )

            WARNING -> WarningDisplayItem(
                jsonObject["text"]?.asString
            )

            // Each array element must be an object read with the same keys as the TAB branch; a
            // missing "tabs" key gives an empty list, the same as an empty array.
            TAB_LIST -> TabListDisplayItem(
                jsonObject["tabs"]?.asJsonArray?.map {
                    val tab = it.asJsonObject
                    TabDisplayItem(
                        tab["id"]?.asString,
                        tab["title"]?.asString,
                        tab["subtitle"]?.asString,
                        tab["providerDisplaysIndex"]?.asInt,
                        tab["selected"]?.asBoolean
                    )
                } ?: emptyList()
            )

            // Mirrors the per-tab reading inside TAB_LIST, so the two must stay in sync.
            TAB -> TabDisplayItem(
                jsonObject["id"]?.asString,
                jsonObject["title"]?.asString,
                jsonObject["subtitle"]?.asString,
                jsonObject["providerDisplaysIndex"]?.asInt,
                jsonObject["selected"]?.asBoolean
            )

            null -> null
        }

        // The !! turns an unrecognised or missing type into a NullPointerException instead of an
        // item with null type.
        return IrisDisplayItem(type!!, content)
    }

    override fun serialize(
        src: IrisDisplayItem?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        val jsonObject = JsonObject()

        // A null item is written as an empty object, not as JSON null.
        src ?: return jsonObject

        jsonObject.add("type", gson.toJsonTree(src.type))

        // Each cast throws if content is null or does not match the declared type.
        when (src.type) {
            PROVIDER -> {
                val content = src.content as ProviderDisplayItem
                // addProperty stores a null value as JsonNull, which the outer Gson prints only if
                // it serializes nulls.
                jsonObject.addProperty("providerIndex", content.providerIndex)
                jsonObject.addProperty("useLogo", content.useLogo)
                jsonObject.addProperty("bookButtonType", content.bookButtonType)
            }

            NAVIGATION -> {
                val content = src.content as NavigationDisplayItem
                jsonObject.addProperty("text", content.text)
                jsonObject.addProperty("providerDisplaysIndex", content.providerDisplaysIndex)
                jsonObject.addProperty("grouped", content.grouped)
            }

            HEADER -> {
                val content = src.content as HeaderDisplayItem
                jsonObject.addProperty("text", content.text)
                jsonObject.addProperty("level", content.level)
            }

            WARNING -> {
                val content = src.content as WarningDisplayItem
                jsonObject.addProperty("text", content.text)
            }

            TAB_LIST -> {
                val content = src.content as TabListDisplayItem
                // Tabs go through the calling Gson's context, so key names inside each tab follow
                // how that Gson maps TabDisplayItem, not the keys the deserializer reads; a null
                // context stores JSON null.
                jsonObject.add("tabs", context?.serialize(content.tabs))
            }

            TAB -> {
                val content = src.content as TabDisplayItem
                jsonObject.addProperty("id", content.id)
                jsonObject.addProperty("title", content.title)
                jsonObject.addProperty("subtitle", content.subtitle)
                jsonObject.addProperty("providerDisplaysIndex", content.providerDisplaysIndex)
                jsonObject.addProperty("selected", content.selected)
            }
        }

        return jsonObject
    }
}
