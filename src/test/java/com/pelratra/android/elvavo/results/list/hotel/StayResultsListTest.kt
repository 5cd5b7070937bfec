package com.pelratra.android.elvavo.results.list.hotel

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pelratra.android.R
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.ui.tooling.widget.recyclerview.itemAdapter
import com.pelratra.android.elvavo.results.details.hotel.HotelResultDetailsActivity
import com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixResultsFragment
import com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixResultsViewModel
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel
import com.pelratra.android.pricealerts.model.HotelsExactDatesPriceAlertDetails
import com.pelratra.android.pricealerts.repo.PriceAlertsRetrofitService
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.search.hotels.model.SortType
import com.pelratra.android.search.hotels.sort.ui.PelneVoEvent
import com.pelratra.android.search.hotels.sort.ui.PelneVoViewModel
import com.pelratra.android.search.sort.ui.inline.InlineSortAction
import com.pelratra.android.testing.StayResultsScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The stay results screen, as the stays search form opens it: once the stand-in's poll completes,
 * its list holds a row for each stay of the searched city, with the stay's name and nightly price;
 * a sort picked in its sort sheet reorders the list as the stand-in sorts; a row's photo gallery, swiped past its
 * thumbnail, gets the stay's photos from the stand-in; a row's price alert tap keeps an alert for the stay with the
 * stand-in, and its share shares the stay's link.
 */
@RunWith(RobolectricTestRunner::class)
class StayResultsListTest {

    private val screen = StayResultsScreen(session = "device-stays")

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

    // A tall screen, so that the list lays out both rows.
    @Test
    @Config(qualifiers = "h2000dp")
    fun theListShowsTheSearchedStaysWithTheirPrices() {
        openNewYork()

        val shown = rows().associate { it.stayName.toString() to it.priceViewModel.priceText.toString() }
        assertEquals(setOf("Midtown Plaza Hotel", "Harbor View Inn"), shown.keys)
        assertEquals(shown.toString(), listOf(true, true), listOf(shown.getValue("Midtown Plaza Hotel").contains("289"), shown.getValue("Harbor View Inn").contains("189")))
        // The list lays its rows out: each stay's name shows in a row.
        val names = (0 until list()!!.childCount).mapNotNull { list()!!.getChildAt(it).findViewById<TextView>(R.id.name)?.text?.toString() }
        assertEquals(setOf("Midtown Plaza Hotel", "Harbor View Inn"), names.toSet())
    }

    @Test
    fun tappingAStayOpensItsDetailsWithItsName() {
        openNewYork()
        rows().first { it.stayName.toString() == "Harbor View Inn" }.onStayClicked(list()!!)

        val details = screen.follow(activity, HotelResultDetailsActivity::class.java)
        screen.idleUntil { details.hotelName == "Harbor View Inn" }
        assertEquals("Harbor View Inn", details.hotelName)
    }

    @Test
    fun swipingARowsGalleryPastItsThumbnailFetchesTheStaysPhotos() {
        openNewYork()
        val row = rows().first { it.stayName.toString() == "Midtown Plaza Hotel" }
        // The row's gallery, set up as the row's binding sets it up from the row's model.
        val gallery = HotelImageGalleryViewPager(activity)
        HotelImageGalleryViewPager.performDataBindingSetup(gallery, row.stayId, row.thumbnailPath, row.searchId, row.preferredAmenityIds, 0)
        val pager = gallery.findViewById<ViewPager>(R.id.galleryPager)!!
        // The stay's thumbnail, its first photo, with placeholder pages after it.
        assertEquals("/himg/h-nyc-1/front.jpg", row.thumbnailPath)
        assertEquals(5, pager.adapter!!.count)

        // The next page asks for the gallery, as a swipe does.
        pager.currentItem = 1
        screen.idleUntil { pager.adapter!!.count == 3 }
        // The stay's three photos in hotel_photos.csv replace the thumbnail and its placeholders.
        assertEquals(3, pager.adapter!!.count)
    }

    @Test
    fun aRowsPriceAlertTapKeepsAnAlertForTheStay() {
        openNewYork()
        rows().first { it.stayName.toString() == "Harbor View Inn" }.priceAlertToggleClickListener.onClick(list()!!)

        val alerts = getKoin().get<ApiServicesFactory>().newService(PriceAlertsRetrofitService::class)
        fun kept() = alerts.fetchPriceAlertsList("USD", "device-stays", null).blockingGet().mapNotNull { it.details as? HotelsExactDatesPriceAlertDetails }
        screen.idleUntil { kept().isNotEmpty() }
        val alert = kept().single()
        assertEquals(listOf("h-nyc-2", "Harbor View Inn", "NYC", 2), listOf(alert.hotelId, alert.hotelName, alert.cityId, alert.guestCount))
    }

    @Test
    fun aRowsShareSharesTheStaysLink() {
        openNewYork()
        rows().first { it.stayName.toString() == "Harbor View Inn" }.shareResultClickListener.onClick(list()!!)
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = generateSequence { shadowOf(screen.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        assertNotNull("no share was started", chooser)
        val text = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link goes on the selected server's address, which this build can't make out (see StaySearchShareTest).
        assertTrue(text, text.endsWith("/hotels/h-nyc-2"))
    }

    /** The view model of [type] that the results fragment or its activity holds, as the screen's Koin lookups left it there. */
    private fun <T : ViewModel> held(type: Class<T>): T? {
        val fragment = activity.supportFragmentManager.fragments.first { it is CyviTixResultsFragment }
        return listOf<ViewModelStoreOwner>(fragment, activity).firstNotNullOfOrNull { owner ->
            owner.viewModelStore.keys().firstOrNull { it.endsWith(type.name) }?.let { ViewModelProvider(owner)[it, type] }
        }
    }

    /** The sort sheet's view model, once the sheet composed in the screen's filter bar holds it. */
    private fun sortSheet(): PelneVoViewModel? = held(PelneVoViewModel::class.java)

    @Test
    fun theCheapestSortPickedInTheSortSheetPutsTheCheaperStayFirst() {
        // The stand-in's server features turn the filter bar on; the test fetches none, so it sets it as the admin's overrides do.
        getKoin().get<FeaturesManager2>().addOverride("feature.apps-horizontal-filter-stays", true)
        // Robolectric runs a frame as soon as one is asked for, and the filter bar's shimmer (`rememberShimmer`, whose
        // animation repeats for as long as the bar shows) asks for one each frame: the main looper would never idle.
        // Paused, a frame runs only as the looper's clock passes it.
        ShadowChoreographer.setPaused(true)
        openNewYork()
        assertEquals(listOf("Midtown Plaza Hotel", "Harbor View Inn"), rows().map { it.stayName.toString() })

        // The list's sort header opens the sort sheet, as its tap does; the sheet's cheapest row is picked, as its tap does.
        held(CyviTixResultsViewModel::class.java)!!.dispatchInlineSortEvent(InlineSortAction.OpenSortSelection)
        screen.idleUntil { sortSheet()?.uiState?.value?.items.orEmpty().any { it.id == SortType.CHEAPEST } }
        sortSheet()!!.submitEvent(PelneVoEvent.UpdateSort(SortType.CHEAPEST))
        sortSheet()!!.submitEvent(PelneVoEvent.DismissSheet)

        screen.idleUntil { rows().firstOrNull()?.stayName?.toString() == "Harbor View Inn" }
        assertEquals(listOf("Harbor View Inn", "Midtown Plaza Hotel"), rows().map { it.stayName.toString() })
    }
}
