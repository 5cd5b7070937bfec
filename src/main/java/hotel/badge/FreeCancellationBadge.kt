package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultAmenityBadge

/**
 * This is a stateless singleton that carries only its key.
 */
object FreeCancellationBadge : HotelResultAmenityBadge {
    const val API_KEY = "freecancellation"
}
