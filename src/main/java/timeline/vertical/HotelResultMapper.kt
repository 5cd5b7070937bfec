/*
 * Summarizes a hotel poll response for the timeline from its first raw result, pricing it for the
 * booked room count and the night count taken from the hotel event details. Policy and approval
 * fields are copied from that result, and its badges are scanned by type for the mobile-rate and
 * private-deal flags.
 */
package timeline.vertical

import com.pelratra.android.trips.details.items.timeline.IxmeTraListFactory
import com.pelratra.android.trips.util.TripEventHelper
import hotel.badge.MobileRateBadge
import hotel.badge.PrivateDealBadge

/**
 * Maps a [HotelResponseParam] to a [IxmeTraListFactory.HotelResult] built from its first result
 */
internal class HotelResultMapper : Mapper<HotelResponseParam, IxmeTraListFactory.HotelResult> {
    override fun map(input: HotelResponseParam): IxmeTraListFactory.HotelResult {
        val response = input.response
        val eventDetails = input.eventDetails
        // Requires a non-empty result list; only this first entry feeds the prices, badges and
        // policy fields.
        val hotelResult = response.rawResults[0]
        val numberOfNights = TripEventHelper.getNumberOfNights(eventDetails)
        val numberOfRooms = eventDetails.numberOfRooms
        val displayPrice = hotelResult.generatePrice(numberOfRooms, numberOfNights)
        val strikeThroughPrice = hotelResult.generateStrikeThroughPrice(numberOfRooms, numberOfNights)
        val totalResults = response.rawResults.size
        val currencyCode = response.currencyCode
        val approvalDetails = hotelResult.approvalDetails
        val travelPolicy = hotelResult.travelPolicy
        val companyRestriction = hotelResult.companyRestriction
        val isMobileRate = hotelResult.badges.any { it is MobileRateBadge }
        // The private-deal flag is passed on as hasPrivateRate, the same field name the car result
        // uses.
        val hasPrivateDeal = hotelResult.badges.any { it is PrivateDealBadge }

        return IxmeTraListFactory.HotelResult(
            totalResultCount = totalResults,
            currencyCode = currencyCode,
            displayPrice = displayPrice,
            strikeThroughPrice = strikeThroughPrice,
            approvalDetails = approvalDetails,
            travelPolicy = travelPolicy,
            companyRestriction = companyRestriction,
            isMobileRate = isMobileRate,
            hasPrivateRate = hasPrivateDeal,
            response = response
        )
    }
}
