package com.pelratra.android.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Converts a list of strings to JSON and back (the string counterpart of IntegerListConverter).
 */
object StringListTypeConverter {
    private val type = object : TypeToken<List<String>>() {}.type

    /** Both null and "" read back as a null list. */
    @TypeConverter
    @JvmStatic
    fun toStringList(source: String?): List<String>? =
        if (source.isNullOrEmpty()) null else Gson().fromJson(source, type)

    /** A null list is stored as null; an empty list as "[]". */
    @TypeConverter
    @JvmStatic
    fun toString(strings: List<String>?): String? = strings?.let { Gson().toJson(it, type) }
}
