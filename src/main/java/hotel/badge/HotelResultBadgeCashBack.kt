/*
 * Cash-back result item with an optional title; API_KEY gives its key string.
 */
package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultItem

data class HotelResultBadgeCashBack(val title: String?) : HotelResultItem {

    companion object {
        const val API_KEY = "cashBack"
    }
}
