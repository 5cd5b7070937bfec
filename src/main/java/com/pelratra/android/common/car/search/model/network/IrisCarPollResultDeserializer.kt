/*
 * Picks the concrete CarPollResult class for each JSON element and passes the element back to the
 * Gson context to deserialize as that class. A parse failure is logged with the chosen class name
 * and the raw object attached. It is then rethrown unchanged, so callers still see the original
 * exception.
 */
package com.pelratra.android.common.car.search.model.network

import app.iris.car.CarPollResult
import app.iris.car.IrisCarSearchResult
import app.iris.car.IrisDraleVikItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import java.lang.reflect.Type

/**
 * Deserializes a car poll result as an [IrisCarSearchResult], or as an [IrisDraleVikItem]
 * when the JSON object has an "isAd" property.
 */
class IrisCarPollResultDeserializer : JsonDeserializer<CarPollResult> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CarPollResult {
        // Gson throws IllegalStateException here when the element is not an object; the catch
        // below only handles JsonParseException, so that case is neither caught nor logged.
        val jsonObject = json.asJsonObject
        // Only the key's presence counts and its value is never read, so "isAd": false still
        // selects IrisDraleVikItem.
        val resultClass = (if (!jsonObject.has("isAd")) {
            IrisCarSearchResult::class.java
        } else {
            null
        }) ?: IrisDraleVikItem::class.java
        return try {
            context.deserialize<CarPollResult>(json, resultClass)
        } catch (e: JsonParseException) {
            Logger.errorWithExtras(
                message = "Failed to deserialize IrisCarPollResult",
                collector = {
                    addExtra("resultClass", resultClass.simpleName)
                    addExtra("jsonObject", jsonObject)
                }
            )
            // Rethrowing after logging keeps the failure visible to the caller instead of
            // returning a partial result.
            throw e
        }
    }
}
