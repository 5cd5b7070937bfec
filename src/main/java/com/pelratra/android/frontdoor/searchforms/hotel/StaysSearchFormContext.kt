package com.pelratra.android.frontdoor.searchforms.hotel

import android.os.Parcelable
import com.pelratra.android.search.hotels.model.HotelSearchRequestPTC
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.StaysSearchLocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.trips.models.details.events.TransitDetails
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

sealed interface StaysSearchFormContext : Parcelable {

    @Parcelize
    data class FrontDoor(val autoFocusDestination: Boolean) : StaysSearchFormContext

    @Parcelize
    object EmbeddedFrontDoor : StaysSearchFormContext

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
    ) : StaysSearchFormContext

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
                resultType = StaysSearchLocationType.CITY,
                idSimple = StaysSearchRequestLocationIDSimple(it.cityId),
            )
        },
        val checkInDate: LocalDate = transitDetails.destinationSegment.arrivalDate,
        val checkoutDate: LocalDate = transitDetails.returnSegment.departureDate,
    ) : StaysSearchFormContext

    @Parcelize
    object None : StaysSearchFormContext
}
