package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A stay the traveller's company prefers, with its label.
 */
data class PreferredBadge(val title: String?) : HotelResultItem
