/*
 * Result item holding only an optional title; equality compares just that title.
 */
package hotel.badge

import com.pelratra.android.search.hotels.model.HotelResultItem

data class HotelResultBadgeCompanyRecommended(val title: String?) : HotelResultItem
