package badges

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A stay or room badge: paid when booking. A stateless singleton.
 */
object PayNowBadge : HotelResultItem
