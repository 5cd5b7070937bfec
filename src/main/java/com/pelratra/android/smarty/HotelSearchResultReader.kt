/*
 * Turns the result Intent of a location picker into a HotelSearchResult2 by checking its extras in
 * a fixed priority order. A selected item wins over a popular destination, which wins over a
 * history entry, which wins over the current-location flag. If none of these is present, read
 * returns null. Only a selected item that is a SmartyResultHotel yields a pinned stay id; every
 * other path leaves it null.
 */
package com.pelratra.android.smarty

import android.content.Intent
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultHotel

class HotelSearchResultReader(private val appConfig: AppFeatureConfig) {

    fun read(data: Intent): HotelSearchResult2? {
        val smartyResultSelected = SmartyResultIntents.getSmartyItem<SmartyResultBase>(data)
        val hotelSearchHistory = SmartyResultIntents.getHotelSearchHistory(data)
        val currentLocation = SmartyResultIntents.isCurrentLocation(data)

        // The three lookups above always run, but only the first matching branch decides the
        // result, so an Intent carrying several extras resolves to the earliest one.
        return when {
            smartyResultSelected != null -> {
                val staysLocation = StaysSearchRequestLocation(smartyResultSelected, false, appConfig.Feature_Stays_Place_ID())
                val pinnedStayId = (smartyResultSelected as? SmartyResultHotel)?.let { hotel -> hotel.hotelId }
                HotelSearchResult2.UpdateLocation(staysLocation, pinnedStayId)
            }
            SmartyResultIntents.hasPopularHotelDestinationItem(data) -> {
                val popularHotelDestItem = SmartyResultIntents.getPopularHotelDestinationItem(data)
                HotelSearchResult2.UpdateLocation(popularHotelDestItem.staysLocation, null)
            }
            hotelSearchHistory != null -> {
                HotelSearchResult2.SearchHistory(hotelSearchHistory)
            }
            currentLocation -> {
                HotelSearchResult2.CurrentLocation
            }
            else -> null
        }
    }
}
