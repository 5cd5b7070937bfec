/*
 * Models the three outcomes read back from a hotel location picker: current location, a new
 * location with an optional pinned stay, or a past search.
 */
package com.pelratra.android.smarty

import com.pelratra.android.account.history.model.AccountHistoryHotelSearch
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation

sealed interface HotelSearchResult2 {
    object CurrentLocation : HotelSearchResult2
    data class UpdateLocation(val location: StaysSearchRequestLocation?, val pinnedStayId: String?) : HotelSearchResult2
    data class SearchHistory(val searchHistory: AccountHistoryHotelSearch) : HotelSearchResult2
}
