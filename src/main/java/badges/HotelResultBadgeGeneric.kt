package badges

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A stay badge with only its label, from the provider's own rate programme.
 */
data class HotelResultBadgeGeneric(val title: String?) : HotelResultItem
