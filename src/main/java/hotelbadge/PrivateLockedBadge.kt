package hotelbadge

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A private deal that stays locked until the user signs in; it carries only its key.
 */
object PrivateLockedBadge : HotelResultItem {
    const val API_KEY = "privateLocked"
}
