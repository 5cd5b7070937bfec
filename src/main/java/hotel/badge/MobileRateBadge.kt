package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A rate offered only on mobile, with the saving it gives in percent (0 when unknown).
 */
data class MobileRateBadge(val percentSavings: Double) : HotelResultItem {
    companion object {
        const val API_KEY = "mobileOnly"
    }
}
