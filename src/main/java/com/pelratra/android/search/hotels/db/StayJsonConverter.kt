/*
 * Room type converters that store StayAdEntity and CyviTixResultEntity values as JSON text using
 * the shared JsonConfig.json instance. Each type has a decode and encode pair built on the same
 * serializer, which keeps the stored strings readable back into the same type.
 */
package com.pelratra.android.search.hotels.db

import androidx.room.TypeConverter
import app.json.JsonConfig

class StayJsonConverter {
    private val json = JsonConfig.json
    @TypeConverter
    fun convertJSONStringToStayAd(jsonString: String): StayAdEntity {
        return json.decodeFromString(StayAdEntity.serializer(), jsonString)
    }

    @TypeConverter
    fun convertJSONStringToStayEntityList(jsonString: String): CyviTixResultEntity {
        return json.decodeFromString(CyviTixResultEntity.serializer(), jsonString)
    }

    @TypeConverter
    fun convertStayAdJSONString(stayAd: StayAdEntity): String {
        return json.encodeToString(StayAdEntity.serializer(), stayAd)
    }


    @TypeConverter
    fun convertCyviTixResultJSONString(cyviTixResult: CyviTixResultEntity): String {
        return json.encodeToString(CyviTixResultEntity.serializer(), cyviTixResult)
    }
}
