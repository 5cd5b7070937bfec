package com.pelratra.android.elvavo.model.common

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.pelratra.core.network.jsonadapters.LocalDateTypeAdapter
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

/**
 * Parcelable class that contains details with respect to the user's history with a search result.
 *
 * @param eventType The [EventType] describing the user's action with respect to this search result.
 * @param eventDate The date of the user's [eventType] with respect to this search result.
 */
@Parcelize
data class SearchResultPersonalizedRanking(
    @SerializedName("category")
    val eventType: EventType?,
    @SerializedName("previousDate")
    @JsonAdapter(LocalDateTypeAdapter::class)
    val eventDate: LocalDate?
) : Parcelable {

    /**
     * Enum values to describe the different ways a user can interact with a search result.
     */
    @Parcelize
    enum class EventType : Parcelable {

        /**
         * The serialized names are the wire values of the "category" field, so renaming a constant
         * leaves parsing unchanged. Gson reads a value with no matching name as null, hence the
         * nullable eventType.
         */
        @SerializedName("booked")
        PREVIOUSLY_BOOKED,

        @SerializedName("clicked")
        PREVIOUSLY_CLICKED,

        @SerializedName("saved")
        PREVIOUSLY_SAVED;
    }
}
