package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * The user booked this stay before.
 */
object PreviouslyBookedBadge : HotelResultItem
