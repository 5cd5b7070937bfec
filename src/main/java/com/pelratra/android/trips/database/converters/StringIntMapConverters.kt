/*
 * Room converters that store a string-to-integer map as a Gson JSON string and read it back.
 */
package com.pelratra.android.trips.database.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object StringIntMapConverters {
    @TypeConverter
    @JvmStatic
    fun fromStringIntMap(source: Map<String?, Int?>?): String? {
        return source?.let { Gson().toJson(it) }
    }

    @TypeConverter
    @JvmStatic
    fun toStringIntMap(source: String?): Map<String, Int>? {
        // Null, empty or blank text reads as a null map rather than an empty one.
        return if (source.isNullOrBlank()) null else Gson().fromJson<Map<String, Int>>(source, object : TypeToken<MutableMap<String?, Int?>?>() {}.getType())
    }
}
