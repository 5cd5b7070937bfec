package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * The shown price already includes taxes and fees.
 */
object TaxesIncludedBadge : HotelResultItem
