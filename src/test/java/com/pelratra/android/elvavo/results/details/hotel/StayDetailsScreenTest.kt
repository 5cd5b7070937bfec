package com.pelratra.android.elvavo.results.details.hotel

import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.pelratra.android.R
import com.pelratra.android.core.ui.tooling.widget.recyclerview.itemAdapter
import com.pelratra.android.elvavo.results.details.hotel.deals.StayDealsFragment
import com.pelratra.android.elvavo.results.details.hotel.photos.PhotoItem
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewItem
import com.pelratra.android.elvavo.results.list.hotel.stays.item.StayItemViewModel
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.testing.StayResultsScreen
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A stay's details screen, as the results list opens it for a tapped stay: the summary's provider list shows the
 * stand-in's rates with their sites and prices, and a rate's book button opens its booking link; the rates page shows
 * the stay's rooms, each sold by the stay and the booking sites, with their prices (in the stay's own currency); the header
 * names the stay and the search's dates, rooms and guests; the reviews page
 * lists the stay's reviews, most recent first; a tap on the header's gallery opens the photo grid with the stay's photos.
 */
@RunWith(RobolectricTestRunner::class)
class StayDetailsScreenTest {

    private val screen = StayResultsScreen()

    @After
    fun stop() = screen.close()

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun bookButtons(view: View): List<View> = when {
        !view.isShown -> emptyList()
        view.id == R.id.bookingButton -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { bookButtons(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T> items(list: RecyclerView?, type: Class<T>): List<T> =
        list?.itemAdapter?.let { adapter -> (0 until adapter.getItemCount()).mapNotNull { type.cast(adapter.getItemBy(it)?.takeIf(type::isInstance)) } }.orEmpty()

    /** Opens the results of a three-night search in [city] (New York) and taps the stay [name], as its row's click does. */
    private fun openDetails(name: String, city: String = "NYC", cityName: String = "New York, NY"): HotelResultDetailsActivity {
        val results = screen.open(screen.request(city, cityName, nights = 3))
        val searchState = getKoin().get<HotelSearchStateHolder>()
        val list = { results.findViewById<RecyclerView>(R.id.resultsList) }
        screen.idleUntil { searchState.searchAsLiveData.value?.isSearchComplete == true && items(list(), StayItemViewModel::class.java).size == 2 }
        items(list(), StayItemViewModel::class.java).first { it.stayName.toString() == name }.onStayClicked(list()!!)
        return screen.follow(results, HotelResultDetailsActivity::class.java)
    }

    @Test
    fun theStaysRateShowsItsSiteAndPriceAndItsBookButtonOpensTheBookingLink() {
        val details = openDetails("Harbor View Inn")
        val providers = { details.findViewById<View>(R.id.providers) }
        screen.idleUntil { providers()?.let { bookButtons(it).isNotEmpty() } == true }
        val shown = texts(providers()!!)
        // The cheapest rate first: the standard room on the stay's own site, at its nightly price.
        assertTrue("$shown", shown.any { "Harbor View Inn" in it })
        assertTrue("$shown", shown.any { "189" in it })

        // Past the list's debounce of repeated taps, as a user's first tap is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        bookButtons(providers()!!).first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(details).nextStartedActivity ?: shadowOf(screen.app).nextStartedActivity
        val link = Uri.decode(opened!!.toUri(0))
        assertTrue(link, "/book/hotel/" in link && "/h-nyc-2" in link)
    }

    // A tall screen, so that the page lays out all its rows.
    @Test
    @Config(qualifiers = "h2000dp")
    fun theRatesPageShowsEachRoomSoldByTheStayAndTheBookingSitesWithTheirPrices() {
        // A London stay, priced in pounds, though the app asks its rates in the user's dollars.
        val details = openDetails("Paddington Rooms", "LON", "London, United Kingdom")
        details.findViewById<ViewPager>(R.id.pager)!!.currentItem = HotelResultDetailsActivity.HotelDetailsPage.RATES.ordinal
        val page = { details.supportFragmentManager.fragments.filterIsInstance<StayDealsFragment>().singleOrNull()?.view }
        screen.idleUntil { page()?.let { texts(it).contains("JetQuill") } == true }
        val shown = texts(page()!!)

        // A 3-star stay has a standard and a deluxe room (hotel_rooms.csv), each on its own site and on the five
        // booking sites, 2% dearer a site: a night or the three nights, as the price mode shows.
        listOf("TripHarbor", "FareFinch", "StayLark", "RoamDesk", "JetQuill").forEach { site -> assertEquals("$shown", 2, shown.count { it == site }) }
        mapOf("standard room" to listOf("£149", "£447"), "deluxe room" to listOf("£186", "£558"), "first site's standard room" to listOf("£152", "£456"))
            .forEach { (rate, prices) -> assertTrue("$rate: $shown", shown.any { it in prices }) }
    }

    @Test
    fun theHeaderNamesTheStayAndItsSearch() {
        val details = openDetails("Harbor View Inn")
        val name = { details.findViewById<TextView>(R.id.hotelName)!!.text.toString() }
        screen.idleUntil { name().isNotEmpty() }
        assertEquals("Harbor View Inn", name())
        val summary = details.findViewById<TextView>(R.id.searchSummaryLine)!!.text.toString()
        assertTrue(summary, "Number of rooms: 1" in summary && "Number of guests: 2" in summary)
    }

    @Test
    fun theReviewsPageListsTheStaysReviewsMostRecentFirst() {
        val details = openDetails("Harbor View Inn")
        details.findViewById<ViewPager>(R.id.pager)!!.currentItem = HotelResultDetailsActivity.HotelDetailsPage.REVIEWS.ordinal
        val reviewers = { items(details.findViewById(R.id.reviewsList), StayResultDetailsReviewItem::class.java).map { it.reviewerName.toString() } }
        screen.idleUntil { reviewers().size == 2 }
        assertEquals(listOf("Priya", "Tom"), reviewers())
        // Each review shows as a row of the list, its reviewer's name read from its row.
        val shown = texts(details.findViewById(R.id.reviewsList)!!)
        assertTrue("$shown", shown.containsAll(listOf("Priya", "Tom")))
    }

    @Test
    fun aTapOnTheGalleryOpensThePhotoGridWithTheStaysPhotos() {
        val details = openDetails("Harbor View Inn")
        val gallery = { details.findViewById<ViewPager>(R.id.viewPager) }
        screen.idleUntil { gallery()?.isShown == true && gallery()?.adapter != null }

        // One tap, as the gallery's gesture listener confirms it once no second tap follows.
        val time = SystemClock.uptimeMillis()
        gallery()!!.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        gallery()!!.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val grid = screen.follow(details, MainActivity::class.java)
        val photos = { items(grid.findViewById(R.id.photoGrid), PhotoItem::class.java).map { it.photoUrl } }
        screen.idleUntil { photos().size == 3 }
        assertEquals(3, photos().size)
        assertTrue(photos().toString(), listOf("front", "room", "lobby").all { name -> photos().any { "/himg/h-nyc-2/$name.jpg" in it } })
    }
}
