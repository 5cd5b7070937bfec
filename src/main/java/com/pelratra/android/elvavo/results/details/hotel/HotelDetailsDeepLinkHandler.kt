package com.pelratra.android.elvavo.results.details.hotel

import android.content.Context
import android.net.Uri
import com.pelratra.android.appbase.DeepLinkManager
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.search.hotels.linking.StaysSearchIntentFactory
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import search.api.HotelDetailsNavigator
import java.time.LocalDate

/**
 * Opens a stay's details screen, from its ids or from a stay link (bound as HotelDetailsNavigator).
 */
class HotelDetailsDeepLinkHandler(
    private val deepLinkManager: DeepLinkManager,
    private val staysSearchIntentFactory: StaysSearchIntentFactory,
) : HotelDetailsNavigator {

    /**
     * Searches the one stay, from today for one night with one room and two adults (the stay
     * link parser's defaults), and opens its details page.
     */
    override fun openHotelDetails(context: Context, hotelName: String, hotelId: String, cityId: String) {
        val today = LocalDate.now()
        val location = StaysSearchRequestLocation(
            displayName = hotelName,
            searchFormPrimary = hotelName,
            locationType = LocationType.STAY,
            locationID = StaysSearchRequestLocationIDSimple(hotelId),
            cityIdForBuzz = cityId,
        )
        val request = UIStaysSearchRequest(
            HotelsDatesData(today, today.plusDays(1)),
            location,
            HotelsPTCData(1, 2, 0, HotelsPTCData.DEFAULT_CHILD_AGES),
            pinnedResultId = hotelId,
        )
        context.startActivity(staysSearchIntentFactory.newIntentToStaysSearch(context, request, true).first)
    }

    /**
     * The link goes through the app's deep link handling, which opens the stay it names.
     */
    override fun openHotelDetailsFromUri(context: Context, uri: Uri) {
        deepLinkManager.buildIntent(context, uri, null, false, true, null).startActivities()
    }
}
