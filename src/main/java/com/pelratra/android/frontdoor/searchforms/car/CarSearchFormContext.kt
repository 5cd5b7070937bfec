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

    /**
     * True when the form is shown inside the front door rather than as a screen of its own.
     */
    val isEmbedded: Boolean get() = false

    /**
     * The same context shown embedded (or not); contexts that carry no form values stay as they are.
     */
    fun withEmbedded(embedded: Boolean): CarSearchFormContext = this

    /**
     * The car form highlights its invalid fields itself on validation, so an error changes no context.
     */
    fun withError(hasError: Boolean): CarSearchFormContext = this

    @Parcelize
    data class FrontDoor(val autoFocusPickup: Boolean) : CarSearchFormContext

    @Parcelize
    object EmbeddedFrontDoor : CarSearchFormContext {
        override val isEmbedded: Boolean get() = true
    }

    @Parcelize
    object DefaultEmbedded : CarSearchFormContext {
        override val isEmbedded: Boolean get() = true
    }

    /**
     * Fills the form with a whole request: locations, dates, times and driver age.
     */
    @Parcelize
    data class Request(
        val request: StreamingCarSearchRequest,
        override val isEmbedded: Boolean = false,
    ) : CarSearchFormContext {
        override fun withEmbedded(embedded: Boolean) = copy(isEmbedded = embedded)
    }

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
        override val isEmbedded: Boolean = false,
    ) : CarSearchFormContext {
        override fun withEmbedded(embedded: Boolean) = copy(isEmbedded = embedded)
    }

    /**
     * A car at the trip's destination: picked up and returned in the destination city, from the
     * arrival date of the outbound segment to the departure date of the return segment, at noon.
     */
    @Parcelize
    data class Cart(
        private val transitDetails: TransitDetails,
        override val isEmbedded: Boolean = false,
    ) : CarSearchFormContext {
        override fun withEmbedded(embedded: Boolean) = copy(isEmbedded = embedded)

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
        fun of(request: StreamingCarSearchRequest?): CarSearchFormContext = request?.let { Request(it) } ?: None
    }
}
