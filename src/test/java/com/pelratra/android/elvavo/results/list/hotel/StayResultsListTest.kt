package com.pelratra.android.elvavo.results.list.hotel

import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.itemAdapter
import com.pelratra.android.elvavo.results.details.hotel.HotelResultDetailsActivity
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.testing.StayResultsScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * The stay results screen, as the stays search form opens it: once the stand-in's poll completes,
 * its list holds a row for each stay of the searched city, with the stay's name and nightly price.
 */
@RunWith(RobolectricTestRunner::class)
class StayResultsListTest {

    private val screen = StayResultsScreen()

    @After
    fun stop() = screen.close()

    private lateinit var activity: CyviTixResultsActivity

    private fun list() = activity.findViewById<RecyclerView>(R.id.resultsList)

    private fun rows() = list()?.itemAdapter?.let { adapter -> (0 until adapter.getItemCount()).mapNotNull { adapter.getItemBy(it) as? StayItemViewModel } }.orEmpty()

    /** Opens the results of a three-night search in New York, once its poll is complete. */
    private fun openNewYork() {
        activity = screen.open(screen.request("NYC", "New York, NY", nights = 3))
        val searchState = getKoin().get<HotelSearchStateHolder>()
        screen.idleUntil { searchState.searchAsLiveData.value?.isSearchComplete == true && rows().size == 2 }
    }

    @Test
    fun theListShowsTheSearchedStaysWithTheirPrices() {
        openNewYork()

        val shown = rows().associate { it.stayName.toString() to it.priceViewModel.priceText.toString() }
        assertEquals(setOf("Midtown Plaza Hotel", "Harbor View Inn"), shown.keys)
        assertEquals(shown.toString(), listOf(true, true), listOf(shown.getValue("Midtown Plaza Hotel").contains("289"), shown.getValue("Harbor View Inn").contains("189")))
    }

    @Test
    fun tappingAStayOpensItsDetailsWithItsName() {
        openNewYork()
        rows().first { it.stayName.toString() == "Harbor View Inn" }.onStayClicked(list()!!)

        val details = screen.follow(activity, HotelResultDetailsActivity::class.java)
        screen.idleUntil { details.hotelName == "Harbor View Inn" }
        assertEquals("Harbor View Inn", details.hotelName)
    }
}
