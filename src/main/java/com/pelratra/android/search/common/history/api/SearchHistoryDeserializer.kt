/*
 * Gson deserializer for history entries that picks the model type from the "vertical" string field
 * through AccountHistorySearchType. An entry with no vertical field or with an unknown key yields
 * null.
 */
package com.pelratra.android.search.common.history.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.pelratra.android.search.common.history.model.AccountHistorySearchBase
import java.lang.reflect.Type

class SearchHistoryDeserializer : JsonDeserializer<AccountHistorySearchBase> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): AccountHistorySearchBase? {
        // Gson throws IllegalStateException here if the element is not a JSON object.
        val jsonObject = json.asJsonObject
        if (jsonObject.has(FIELD_VERTICAL)) {
            val vertical: String = jsonObject.get(FIELD_VERTICAL).asString
            return AccountHistorySearchType.Companion.fromApiKey(vertical)?.deserialize(context, json)
        }
        return null
    }

    companion object {
        private const val FIELD_VERTICAL: String = "vertical"
    }
}
