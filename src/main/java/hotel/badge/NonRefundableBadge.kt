package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A prepaid business-trip rate that cannot be cancelled for free.
 */
object NonRefundableBadge : HotelResultItem
