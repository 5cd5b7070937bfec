/*
 * Builds ArrayContent from "width", "elementType" and "elements". Width is required: if it is
 * absent, no content is produced. The other two members are passed through even when null.
 */
package com.pelratra.android.lorrazo.network

import app.lorrazo.content.ArrayContent
import app.lorrazo.content.ArrayElementType
import notification.ContentElement
import app.ui.model.ThemeMode
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.pelratra.android.lorrazo.actions.ActionWrapper
import java.lang.reflect.Type

/**
 * A deserializer for [ArrayContent] objects.
 */
class ArrayContentUnitJsonDeserializer : JsonDeserializer<ArrayContent> {

    /**
     * Actions inside elements use a fresh ActionWrapperJsonDeserializer, so their follow-up chains
     * are parsed the same way as elsewhere.
     */
    private val gson = GsonBuilder()
            .registerTypeAdapter(ActionWrapper::class.java, ActionWrapperJsonDeserializer())
            .registerTypeAdapter(ThemeMode::class.java, UserInterfaceStyleTypeAdapter())
            .create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ArrayContent? {
        val jsonObject = json.asJsonObject

        // Int::class.javaObjectType lets a missing width become null instead of 0, which makes the
        // early return possible.
        val width = gson.fromJson<Int?>(jsonObject.get("width"), Int::class.javaObjectType) ?: return null

        // A missing or unrecognized element type reaches ArrayContent as null.
        val elementType = gson.fromJson(jsonObject.get("elementType"), ArrayElementType::class.java)

        // The TypeToken keeps the generic element type, so each entry is parsed as a
        // ContentElement and not as a raw map.
        val elements = gson.fromJson<MutableList<ContentElement>>(jsonObject.get("elements"), object : TypeToken<MutableList<ContentElement>>() {}.type)
        return ArrayContent(width, elementType, elements)
    }
}
