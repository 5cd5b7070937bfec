package com.pelratra.android.frontdoor.searchforms.hotel

import android.os.Parcelable
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC
import com.pelratra.android.common.linking.sem.model.SemFilterTag
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.trips.models.details.events.TransitDetails
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

sealed interface StaysSearchFormContext : Parcelable {

    /**
     * True when the form is shown inside the front door rather than as a screen of its own.
     */
    val isEmbedded: Boolean get() = false

    /**
     * The same context shown embedded (or not); contexts that carry no form values stay as they are.
     */
    fun withEmbedded(embedded: Boolean): StaysSearchFormContext = this

    /**
     * The same context asking the form to highlight its invalid fields; only a request can.
     */
    fun withError(hasError: Boolean): StaysSearchFormContext = this

    @Parcelize
    data class FrontDoor(val autoFocusDestination: Boolean) : StaysSearchFormContext

    @Parcelize
    object EmbeddedFrontDoor : StaysSearchFormContext {
        override val isEmbedded: Boolean get() = true
    }

    /**
     * The embedded form with nothing to fill in: it opens in view mode.
     */
    @Parcelize
    object DefaultEmbedded : StaysSearchFormContext {
        override val isEmbedded: Boolean get() = true
    }

    /**
     * Each field defaults to the matching part of request and is read once at construction.
     * Passing an explicit value overrides only that field and leaves request unchanged, so the two
     * can differ.
     */
    @Parcelize
    data class Request(
        val request: StaysSearchRequest,
        val ptcParams: HotelSearchRequestPTC = request.ptc,
        val location: StaysSearchRequestLocation = request.location,
        val checkInDate: LocalDate = request.dates.checkIn,
        val checkOutDate: LocalDate = request.dates.checkOut,
        val pinnedResultId: String? = request.pinnedResultId,
        val deeplinkFilterState: String? = request.deepLinkFilterState,
        val highlightErrors: Boolean = false,
        override val isEmbedded: Boolean = false,
    ) : StaysSearchFormContext {
        override fun withEmbedded(embedded: Boolean) = copy(isEmbedded = embedded)
        override fun withError(hasError: Boolean) = copy(highlightErrors = hasError)
    }

    /**
     * Filled from a deep link's URL parameters; a null value or no ages keeps the form's own. The
     * filter tags travel on to the results.
     */
    @Parcelize
    data class FillForm(
        val location: StaysSearchRequestLocation?,
        val checkInDate: LocalDate,
        val checkoutDate: LocalDate,
        val adultsCount: Int? = null,
        val childrenCount: Int? = null,
        val childrenAges: List<String> = emptyList(),
        val filterTags: List<SemFilterTag> = emptyList(),
        override val isEmbedded: Boolean = false,
    ) : StaysSearchFormContext {
        override fun withEmbedded(embedded: Boolean) = copy(isEmbedded = embedded)
    }

    /**
     * Defaults cover the trip's stay: check-in on the destination segment's arrival date, checkout
     * on the return segment's departure date. Occupancy defaults to the business PTC.
     */
    @Parcelize
    data class Cart(
        private val transitDetails: TransitDetails,
        val ptcParams: HotelSearchRequestPTC = HotelsPTCData.getDefaultPTCForBusiness(),
        // Defaults to the city of the trip's destination arrival place
        val locationParam: StaysSearchRequestLocation = transitDetails.destinationSegment.arrivalPlace.let {
            /**
             * The city name fills both display names, and cityId alone forms the location ID.
             */
            StaysSearchRequestLocation(
                displayName = it.localizedCity,
                shortDisplayName = it.localizedCity,
                searchFormPrimary = it.localizedCity,
                locationType = LocationType.CITY,
                locationID = StaysSearchRequestLocationIDSimple(it.cityId),
            )
        },
        val checkInDate: LocalDate = transitDetails.destinationSegment.arrivalDate,
        val checkoutDate: LocalDate = transitDetails.returnSegment.departureDate,
        override val isEmbedded: Boolean = false,
    ) : StaysSearchFormContext {
        override fun withEmbedded(embedded: Boolean) = copy(isEmbedded = embedded)
    }

    @Parcelize
    object None : StaysSearchFormContext

    companion object {
        /**
         * A request gives a Request context; no request gives None.
         */
        @JvmStatic
        fun of(request: StaysSearchRequest?): StaysSearchFormContext = request?.let { Request(it) } ?: None
    }
}
