package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A badge a results row does not show: its badge container stays hidden.
 */
object UnlistedBadge : HotelResultItem
