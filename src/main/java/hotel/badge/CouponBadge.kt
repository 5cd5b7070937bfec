package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A locked private deal: the price shows once the user signs in.
 */
object CouponBadge : HotelResultItem
