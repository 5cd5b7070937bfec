package badges

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A secondary stay badge, with its label.
 */
data class HotelResultBadgeSecondary(val title: String?) : HotelResultItem
