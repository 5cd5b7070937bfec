package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultAmenityBadge

/**
 * The cancellation entry of a stay or room without free cancellation: it reads as non-refundable.
 */
object UnknownBadge : HotelResultAmenityBadge
