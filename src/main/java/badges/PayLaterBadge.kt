package badges

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A stay or room badge: paid at the stay. A stateless singleton.
 */
object PayLaterBadge : HotelResultItem
