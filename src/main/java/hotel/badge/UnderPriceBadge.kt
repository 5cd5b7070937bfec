package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultItem

/**
 * A stay priced under its usual price, with the saving in percent (0 when unknown).
 */
data class UnderPriceBadge(val percentSavings: Double) : HotelResultItem {
    companion object {
        const val API_KEY = "underPrice"
    }
}
