package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A promoted (sponsored) stay, with its label.
 */
data class PromotedBadge(val title: String?) : HotelResultItem
