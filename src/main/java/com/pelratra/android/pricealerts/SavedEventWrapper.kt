package com.pelratra.android.pricealerts

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.elvavo.model.StreamingPollResponse
import com.pelratra.android.trips.models.details.events.EventDetails
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * A saved (not booked) trip event shown in the price alert list, with the trip it belongs to and
 * the state of its latest price update.
 */
class SavedEventWrapper<EVENT : EventDetails>(
    val encodedTripId: String,
    val tripName: String?,
    val event: EVENT,
    val isEditable: Boolean,
) : Parcelable {

    /** Where the price update of this event stands. */
    enum class PriceUpdateState { NONE, UPDATING, UPDATED, UPDATED_WITH_NO_DATA }

    var priceUpdateState: PriceUpdateState = PriceUpdateState.NONE

    /** The latest price poll for this event; null until one arrives or after an error. */
    var pollResponse: StreamingPollResponse? = null

    /** True once the event's start, read in its own time zone, has passed. */
    val isExpired: Boolean
        get() {
            val start = event.startTime ?: return false
            val zone = event.startTimeZoneId?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()
            return start.isBefore(LocalDateTime.now(zone))
        }

    val isExpiredOrBooked: Boolean
        get() = isExpired || event.isBooked

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(encodedTripId)
        dest.writeString(tripName)
        dest.writeParcelable(event, flags)
        dest.writeInt(if (isEditable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SavedEventWrapper<EventDetails>> {
        override fun createFromParcel(source: Parcel): SavedEventWrapper<EventDetails> {
            val tripId = source.readString()!!
            val tripName = source.readString()
            @Suppress("DEPRECATION")
            val event = source.readParcelable<EventDetails>(EventDetails::class.java.classLoader)!!
            return SavedEventWrapper(tripId, tripName, event, source.readInt() == 1)
        }

        override fun newArray(size: Int): Array<SavedEventWrapper<EventDetails>?> = arrayOfNulls(size)
    }
}
