/*
 * Builds room rates that differ only in their refundable, breakfast and post-pay flags, and checks
 * the badge list that getPrepaidHotelsLocalisedFreebiesWithFlexible returns. The method's Boolean
 * argument chooses which free-cancellation badge a refundable room gets.
 */
package com.pelratra.android.elvavo.results.details.hotel

import badges.FreeCancellationV1Badge
import badges.PayLaterBadge
import badges.PayNowBadge
import com.pelratra.android.search.hotels.model.HotelRoomRate
import com.pelratra.android.search.hotels.model.HotelRoomTypeData
import hotel.badge.FreeBreakfastBadge
import hotel.badge.FreeCancellationBadge
import hotel.badge.UnknownBadge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The freebie badges a prepaid deal row lists for its room. */
@RunWith(RobolectricTestRunner::class)
class HotelRoomFreebiesTest {

    /**
     * Positionally, breakfast is the first HotelRoomTypeData argument, refundable the second and
     * postPay the sixth; every other price, name and null stays the same across all cases.
     */
    private fun rate(refundable: Boolean, breakfast: Boolean, postPay: Boolean) = HotelRoomRate(
        "100", "90",
        HotelRoomTypeData(breakfast, refundable, false, false, "Double room", postPay, null, false, null),
        "Double room", null, null, null, null,
    )

    @Test
    fun cancellationFirstAndPaymentLast() {
        // With true, a refundable room gives FreeCancellationV1Badge, breakfast adds
        // FreeBreakfastBadge in the middle, and post-pay puts PayLaterBadge last.
        assertEquals(
            listOf(FreeCancellationV1Badge, FreeBreakfastBadge, PayLaterBadge),
            rate(refundable = true, breakfast = true, postPay = true).getPrepaidHotelsLocalisedFreebiesWithFlexible(true),
        )
        // With false, the same refundable room gives FreeCancellationBadge instead, no breakfast
        // adds no badge, and no post-pay gives PayNowBadge.
        assertEquals(
            listOf(FreeCancellationBadge, PayNowBadge),
            rate(refundable = true, breakfast = false, postPay = false).getPrepaidHotelsLocalisedFreebiesWithFlexible(false),
        )
        // A room without free cancellation still gets a cancellation entry: non-refundable.
        assertEquals(
            listOf(UnknownBadge, PayNowBadge),
            rate(refundable = false, breakfast = false, postPay = false).getPrepaidHotelsLocalisedFreebiesWithFlexible(true),
        )
    }
}
