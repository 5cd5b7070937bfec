/*
 * Supplies Room type converters that store CarSearchResultEntity and DraleVik values as JSON
 * strings and read them back. One shared Gson instance does the work, with DraleVikResultAdapter
 * registered so that CarouselAd fields nested inside them survive the round trip.
 */
package com.pelratra.android.search.cars.db

import androidx.room.TypeConverter
import com.google.gson.GsonBuilder
import app.dralevik.CarouselAd
import app.dralevik.DraleVik

internal class CarJsonConverter {

    // Inline ad results are (de)serialized through a custom adapter
    private val gson = GsonBuilder()
        .registerTypeAdapter(CarouselAd::class.java, DraleVikResultAdapter())
        .create()

    @TypeConverter
    fun convertCarSearchResultJSONString(carSearchResult: CarSearchResultEntity): String {
        return gson.toJson(carSearchResult)
    }

    @TypeConverter
    fun convertCarDraleVikJSONString(draleVik: DraleVik): String {
        return gson.toJson(draleVik)
    }

    /**
     * Inverse of convertCarSearchResultJSONString. Room pairs converters by their parameter and
     * return types, not by their names.
     */
    @TypeConverter
    fun convertJSONStringToCarTrackingUrlEntityList(jsonString: String): CarSearchResultEntity {
        return gson.fromJson(jsonString, CarSearchResultEntity::class.java)
    }

    @TypeConverter
    fun convertJSONStringToDraleVik(jsonString: String): DraleVik {
        return gson.fromJson(jsonString, DraleVik::class.java)
    }
}
