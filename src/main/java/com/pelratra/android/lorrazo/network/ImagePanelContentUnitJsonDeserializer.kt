/*
 * Builds an image panel from a JSON object and accepts only the MYSD_HEADER style.
 * "localizedDescription" and "localizedHeader" are required, while "image" may be null. Any
 * missing requirement or other style produces null, and for style failures it also logs.
 */
package com.pelratra.android.lorrazo.network

import app.lorrazo.content.UnitImage
import app.feed.FormattedText
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelratra.android.core.util.Logger
import alert.ImagePanelContent
import alert.PanelStyle
import java.lang.reflect.Type

/**
 * A deserializer for [ImagePanelContent] objects.
 */
class ImagePanelContentUnitJsonDeserializer : JsonDeserializer<ImagePanelContent> {

    private val gson = GsonBuilder().create()

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ImagePanelContent? {
        val jsonObject = json.asJsonObject

        // Image is optional. A missing image reaches ImagePanelContent as null.
        val image = gson.fromJson(jsonObject.get("image"), UnitImage::class.java)
        // A missing description returns null without logging.
        val localizedDescription = gson.fromJson(jsonObject.get("localizedDescription"), FormattedText::class.java) ?: return null
        // A missing header also returns null without logging.
        val localizedHeader = gson.fromJson(jsonObject.get("localizedHeader"), String::class.java) ?: return null
        val style = gson.fromJson(jsonObject.get("style"), PanelStyle::class.java)

        // only the MYSD_HEADER style is supported
        if (style == PanelStyle.MYSD_HEADER) {
            return ImagePanelContent(image, localizedDescription, localizedHeader, style)
        }
        // Reached for a missing or unknown style and for any known style other than MYSD_HEADER.
        Logger.error(message = "Null content style")
        return null
    }
}
