package com.pelratra.android.trips.models.details

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.pelratra.android.trips.models.details.events.EventFragment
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
    @SerializedName("dateTimestamp") val dateTimestamp: Long = 0,
    @SerializedName("fragments") val fragments: List<EventFragment> = emptyList()
) : Parcelable {

    /** A day before today has passed. */
    fun isPassed(): Boolean =
        Instant.ofEpochMilli(dateTimestamp).atZone(ZoneOffset.UTC).toLocalDate().isBefore(LocalDate.now())
}
