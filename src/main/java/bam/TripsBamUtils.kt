package bam

import com.pelratra.android.trips.models.details.events.HotelDetails
import tripbam.TripBamEventData
import java.time.Instant
import java.time.ZoneOffset

/** What the timeline tells of a stay watched by the business rebooking service. */
object TripsBamUtils {

    /**
     * The stay's rebooking state: watched or not, canceled or not, and the day it was canceled
     * (null while it is not).
     */
    @JvmStatic
    fun getTripsBamData(hotelDetails: HotelDetails): TripBamEventData = TripBamEventData(
        eventId = hotelDetails.tripEventId,
        isTripsBam = hotelDetails.isTripBam,
        isCanceled = hotelDetails.isCanceled,
        tripsBamDate = hotelDetails.cancellationTimestamp.takeIf { hotelDetails.isCanceled && it > 0 }
            ?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() },
    )
}
