package badges

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A stay badge that carries no label, only its presence (a great deal). A stateless singleton.
 */
object HotelResultBadgeFlagOnly : HotelResultItem
