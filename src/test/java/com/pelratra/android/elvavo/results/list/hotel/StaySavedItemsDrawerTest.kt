package com.pelratra.android.elvavo.results.list.hotel

import app.ixmetra.card.SavedTripItemModel
import com.pelratra.android.elvavo.results.list.hotel.stays.StayItem
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.testing.StayResultsScreen
import com.pelratra.android.trips.savetotrips.SavedItemActions
import com.pelratra.android.trips.savetotrips.SearchInfo
import com.pelratra.android.trips.savetotrips.mappers.HotelMapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * The stay results screen with save-to-trips on (the app's default), as the stays search form
 * opens it, with the app's Koin modules and its travel services pointed at the stand-in: the screen
 * sets up its saved items drawer and completes the search, and the drawer's row for a saved stay of
 * the search, made by the stay row mapper that the drawer's hotel mapper is given, names the stay
 * and shows its price.
 */
@RunWith(RobolectricTestRunner::class)
class StaySavedItemsDrawerTest {

    private val screen = StayResultsScreen()

    @After
    fun stop() = screen.close()

    @Test
    fun theDrawerShowsASavedStayOfTheSearchWithItsPrice() {
        val activity = screen.open(screen.request("NYC", "New York, NY", nights = 3))
        val searchState = getKoin().get<HotelSearchStateHolder>()
        screen.idleUntil { searchState.searchAsLiveData.value?.isSearchComplete == true }
        assertTrue(activity.isSaveToTripsEnabled)

        val state = searchState.searchAsLiveData.value!!
        val saved = state.allResults.first { it.hotelId == "h-nyc-1" }
        val search = SearchInfo.HotelSearchInfo(state.currencyCode.orEmpty(), state.searchId.orEmpty(), state.request!!, state.allResults, state.locationType)
        val group = getKoin().get<HotelMapper>()
            .mapSavedDrawerItems(state.currencyCode.orEmpty(), search, listOf(saved.hotelId), SavedItemActions.HotelSavedItemActions())
            .single() as SavedTripItemModel
        val row = group.content.single() as StayItem

        assertEquals("Midtown Plaza Hotel", row.stayName.toString())
        assertTrue(row.priceViewModel.priceText.toString(), row.priceViewModel.priceText.contains("289"))
    }
}
