package com.pelratra.android.pricealerts.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.pelratra.android.pricealerts.model.NotificationType

/**
 * Stores the delivery types of an alert as a JSON array of their names. Rows written before the
 * column existed hold the default "{}", which reads back as no delivery types; unknown names are
 * skipped.
 */
class DeliveryTypeListConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromDeliveryTypeList(deliveryTypes: List<NotificationType>): String =
        gson.toJson(deliveryTypes.map { it.name })

    @TypeConverter
    fun toDeliveryTypeList(json: String): List<NotificationType> {
        val element = JsonParser.parseString(json)
        if (!element.isJsonArray) return emptyList()
        return element.asJsonArray.mapNotNull { item ->
            NotificationType.entries.firstOrNull { it.name == item.asString }
        }
    }
}
