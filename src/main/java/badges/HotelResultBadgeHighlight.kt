package badges

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A highlighted stay badge, with its label.
 */
data class HotelResultBadgeHighlight(val title: String?) : HotelResultItem
