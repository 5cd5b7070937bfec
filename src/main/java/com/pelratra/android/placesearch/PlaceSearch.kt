package com.pelratra.android.placesearch

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Single
import kotlinx.parcelize.Parcelize

/**
 * Place search as you type: the travel service's predictions for a text, near a point when one is
 * known.
 */
object PlaceSearch {

    /** One found place: its id, its name (mainText), where it is (secondaryText) and both as one line. */
    @Parcelize
    data class Prediction(
        @SerializedName("id") val id: String? = null,
        @SerializedName("mainText") val mainText: String? = null,
        @SerializedName("secondaryText") val secondaryText: String? = null,
        @SerializedName("description") val description: String? = null
    ) : Parcelable

    /**
     * The searches of one screen: its language, country and session, and the point the places are
     * ranked around (Double.MAX_VALUE for either coordinate: none).
     */
    class PlaceSearchRepository(
        private val service: PlaceSearchRetrofitService,
        private val languageCode: String,
        private val countryCode: String,
        private val latitude: Double,
        private val longitude: Double,
        private val sessionToken: String
    ) {
        fun queryPlaces(query: String): Single<List<Prediction>> {
            val location = if (latitude == Double.MAX_VALUE || longitude == Double.MAX_VALUE) null else "$latitude,$longitude"
            return service.getPredictions(query, languageCode, countryCode, location, sessionToken)
        }
    }
}
