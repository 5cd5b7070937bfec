package com.pelratra.android.frontdoor.searchforms.car

import android.os.Parcelable
import com.pelratra.android.common.linking.sem.model.SemFilterTag
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.trips.models.details.events.TransitDetails
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import java.time.LocalTime

/**
 * Where the car search form was opened from, and what it should be filled with. The form applies
 * one context per session (CarSearchFormViewModel.updateContext).
 */
sealed interface CarSearchFormContext : Parcelable {

    @Parcelize
    data class FrontDoor(val autoFocusPickup: Boolean) : CarSearchFormContext

    @Parcelize
    object EmbeddedFrontDoor : CarSearchFormContext

    @Parcelize
    object DefaultEmbedded : CarSearchFormContext

    /**
     * Fills the form with a whole request: locations, dates, times and driver age.
     */
    @Parcelize
    data class Request(val request: StreamingCarSearchRequest) : CarSearchFormContext

    /**
     * Filled from a deep link's URL parameters; the filter tags travel on to the results.
     */
    @Parcelize
    data class FillForm(
        val pickupDate: LocalDate,
        val dropOffDate: LocalDate,
        val pickupTime: LocalTime,
        val dropOffTime: LocalTime,
        val pickupLocation: CarSearchLocationParams?,
        val dropOffLocation: CarSearchLocationParams?,
        val filterTags: List<SemFilterTag>,
    ) : CarSearchFormContext

    /**
     * A car at the trip's destination: picked up and returned in the destination city, from the
     * arrival date of the outbound segment to the departure date of the return segment, at noon.
     */
    @Parcelize
    data class Cart(private val transitDetails: TransitDetails) : CarSearchFormContext {
        val location: CarSearchLocationParams
            get() = transitDetails.destinationSegment.arrivalPlace.let {
                CarSearchLocationParams.Builder()
                    .setCityId(it.cityId)
                    .setSearchFormPrimary(it.localizedCity)
                    .setDisplayName(it.localizedCity)
                    .build()
            }
        val pickupDate: LocalDate get() = transitDetails.destinationSegment.arrivalDate
        val dropoffDate: LocalDate get() = transitDetails.returnSegment.departureDate
    }

    @Parcelize
    object None : CarSearchFormContext

    companion object {
        /**
         * A request gives a Request context; no request gives None.
         */
        @JvmStatic
        fun of(request: StreamingCarSearchRequest?): CarSearchFormContext = request?.let(::Request) ?: None
    }
}
