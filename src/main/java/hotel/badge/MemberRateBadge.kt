package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A rate for members, with its title.
 */
data class MemberRateBadge(val title: String) : HotelResultItem
