/*
 * Each subclass keeps the raw poll response next to the values read from it, with response
 * narrowed to its vertical's type. Because the class is sealed, a when over it covers
 * FlightResult, HotelResult, CarResult and DefaultResult with no else branch.
 */
package com.pelratra.android.trips.details.items.timeline

import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.StreamingPollResponse
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.elvavo.model.car.CarPollResponse
import com.pelratra.android.elvavo.model.flight.FlightPollResponse
import com.pelratra.android.k4b.network.model.TripApprovalDetails
import com.pelratra.android.search.hotels.model.HotelPollResponse
import java.math.BigDecimal

/**
 * A saved timeline event's refreshed search result: what the price update found for it, one kind
 * per vertical (timeline.vertical's mappers build them from a poll response and the event).
 */
sealed class IxmeTraListFactory {
    /**
     * Overridden with a narrower type in the three vertical results.
     */
    abstract val response: StreamingPollResponse

    /**
     * displayPrice is non-null here and in CarResult but may be null in HotelResult, so hotel code
     * must handle a missing price.
     */
    data class FlightResult(
        val totalResultCount: Int,
        val displayPrice: BigDecimal,
        val currencyCode: String?,
        val isSplit: Boolean,
        val approvalDetails: TripApprovalDetails?,
        val travelPolicy: TravelPolicy?,
        val companyRestriction: CompanyRestriction?,
        override val response: FlightPollResponse,
    ) : IxmeTraListFactory()

    /**
     * Only hotels carry a strike-through price and the mobile-rate flag.
     */
    data class HotelResult(
        val totalResultCount: Int,
        val currencyCode: String?,
        val displayPrice: BigDecimal?,
        val strikeThroughPrice: BigDecimal?,
        val approvalDetails: TripApprovalDetails?,
        val travelPolicy: TravelPolicy?,
        val companyRestriction: CompanyRestriction?,
        val isMobileRate: Boolean,
        val hasPrivateRate: Boolean,
        override val response: HotelPollResponse,
    ) : IxmeTraListFactory()

    data class CarResult(
        val totalResultCount: Int,
        val hasPrivateRate: Boolean,
        val displayPrice: BigDecimal,
        val currencyCode: String?,
        override val response: CarPollResponse,
    ) : IxmeTraListFactory()

    /**
     * Fallback carrying only the response, with no price or count.
     */
    data class DefaultResult(override val response: StreamingPollResponse) : IxmeTraListFactory()
}
