/*
 * Stateless split-booking result item; API_KEY holds its key string.
 */
package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultItem

object SplitBookingBadge : HotelResultItem {
    const val API_KEY = "splitBooking"
}
