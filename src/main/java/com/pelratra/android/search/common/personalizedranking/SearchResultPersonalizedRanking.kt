/*
 * Holds a personalized-ranking marker for a search result, a past-interaction category and its
 * date, read from JSON through Gson and passed between Android components as a Parcelable.
 */
package com.pelratra.android.search.common.personalizedranking

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.core.network.jsonadapters.LocalDateTypeAdapter
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchResultPersonalizedRanking(
    @SerializedName("category")
    val eventType: EventType?,

    @JsonAdapter(LocalDateTypeAdapter::class)
    @SerializedName("previousDate")
    val eventDate: LocalDate?,
) : Parcelable {

    /**
     * Gson maps the JSON strings booked, clicked and saved to these constants; any other value
     * leaves eventType null.
     */
    @Parcelize
    enum class EventType : Parcelable {
        @SerializedName("booked")
        PREVIOUSLY_BOOKED,

        @SerializedName("clicked")
        PREVIOUSLY_CLICKED,

        @SerializedName("saved")
        PREVIOUSLY_SAVED,
    }
}
