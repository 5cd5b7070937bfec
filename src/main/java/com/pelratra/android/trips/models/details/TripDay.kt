package com.pelratra.android.trips.models.details

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.trips.models.details.events.EventFragment
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * One day of a trip's timeline and its entries. The date is timezone-independent (midnight of the
 * day, written as UTC).
 */
@Parcelize
data class TripDay(
    @SerializedName("dateTimestamp") var dateTimestamp: Long = 0,
    @SerializedName("fragments") var fragments: List<EventFragment> = emptyList(),
    @SerializedName("cityName") var cityName: String? = null
) : Parcelable {

    /** Row key of the stored day (date, city and trip id), set when the trip is saved. */
    @IgnoredOnParcel
    var id: String = ""

    /** Encoded id of the trip this stored day belongs to. */
    @IgnoredOnParcel
    var tripDetailsId: String? = null

    /** The day is today. */
    val isToday: Boolean
        get() = Instant.ofEpochMilli(dateTimestamp).atZone(ZoneOffset.UTC).toLocalDate().isEqual(LocalDate.now())

    /** A day before today has passed. */
    fun isPassed(): Boolean =
        Instant.ofEpochMilli(dateTimestamp).atZone(ZoneOffset.UTC).toLocalDate().isBefore(LocalDate.now())
}
