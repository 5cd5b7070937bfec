package com.pelratra.android.elvavo.results.details.flight

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelratra.android.R
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.elvavo.model.flight.MergedFlightSearchResult
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.service.flight.FilterDataCopier
import com.pelratra.android.elvavo.service.flight.FlightSearchRequestMapper
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.android.search.flight.data.FlightSearchRepository
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.testing.AppScreens
import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.results2.PageSource

/**
 * The flight details screen as the results list opens it (through the app's FlightDetailsIntentFactory,
 * with the polled result), with the app's Koin modules and its travel services pointed at the stand-in:
 * the screen inflates, fetches the result's details and lists its booking providers with their prices, a tapped
 * provider opens its booking link, and the bag rows show the fees of the stand-in's answer.
 */
@RunWith(RobolectricTestRunner::class)
class FlightDetailsScreenTest {

    private val screens = AppScreens()
    private val app = screens.app

    @After
    fun stop() = screens.close()

    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code).setSearchFormPrimary(code).setAirportCode(code).build()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    } + listOfNotNull(view.contentDescription?.toString()?.takeIf { view.isShown })

    private fun <T : View> viewsOf(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { viewsOf(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** A BOS-JFK search's first result, opened as the results list opens a tapped one, once its providers show. */
    private fun openFirstResult(): Pair<StreamingFlightResultDetailsActivity, MergedFlightSearchResult> {
        val form = StreamingFlightSearchRequest(PTCParams.singleAdult(), CabinType.ECONOMY,
            listOf(StreamingFlightSearchRequestLeg(airport("BOS"), airport("JFK"), LocalDate.of(2027, 3, 1), DatePickerFlexibleDateOption.EXACT)),
            PageSource.FRONT_DOOR)
        val state = FlightSearchState.createStarted(form, UUID.randomUUID())
        getKoin().get<FlightSearchRepository>().search(getKoin().get<FlightSearchRequestMapper>().map(form))
            .blockingForEach { state.setIrisPollResponseAndMergeWithPrevious(it, null, getKoin().get<FilterDataCopier>()) }
        val result = state.getFilteredSortedMergedResults(false).first()

        val intent = getKoin().get<FlightDetailsIntentFactory>().buildIntent(app, form, state.bagFeesEnabled(), result, 0, null, null)
        val activity = screens.open(StreamingFlightResultDetailsActivity::class.java, intent)

        val providers = activity.findViewById<View>(R.id.newProviders)!!
        val name = result.cheapestProviderName ?: result.airlineNames.first()
        screens.idleUntil { texts(providers).any { name in it } }
        return activity to result
    }

    @Test
    fun aResultOpenedFromTheResultsListShowsItsProvidersAndPrice() {
        val (activity, result) = openFirstResult()

        val name = result.cheapestProviderName ?: result.airlineNames.first()
        val shown = texts(activity.findViewById<View>(R.id.newProviders)!!)
        assertTrue("$name in $shown", shown.any { name in it })
        val price = "$" + result.price.toLong()
        assertTrue("$price in $shown", shown.any { price in it })
        // No Cuba layover: its notice stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cubaDisclaimer)!!.visibility)
    }

    @Test
    fun theBookingSitesAreListedAfterTheAirlineAndATappedOneOpensItsBookingLink() {
        val (activity, _) = openFirstResult()

        // The airline and the stand-in's booking sites, one row each.
        val rows = viewsOf(activity.findViewById<View>(R.id.newProviders)!!, FlightProviderLayout::class.java)
        val names = rows.map { texts(it.findViewById<View>(R.id.name)!!).joinToString() }
        assertEquals(listOf("TripHarbor", "FareFinch", "StayLark", "RoamDesk", "JetQuill"), names.drop(1))

        // Tapping the second site's book button opens its booking link on the app's server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        rows[2].findViewById<View>(R.id.bookingButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        val link = Uri.decode(opened!!.toUri(0))
        assertTrue(link, "/book/flight?" in link && "code=bs-2" in link)
        // The web view opens it on the app's server (here the stand-in: no server is selected, so the link is its path):
        // that site's booking page of the trip.
        val url = screens.standIn.url.toHttpUrl().resolve(opened.getStringExtra("UrlReportingWebViewActivity.url")!!)!!
        val page = screens.client.newCall(Request.Builder().url(url).build()).execute()
        assertEquals(200, page.code)
        assertTrue("<title>Book with FareFinch</title>" in page.body!!.string())
    }

    @Test
    fun theBagRowsShowTheFirstCheckedBagFeeOfTheAirline() {
        // As the admin's feature overrides turn the details revamp on.
        getKoin().get<FeaturesManager2>().addOverride("feature.mobile-flights-ff-fdp", true)
        val (activity, _) = openFirstResult()
        shadowOf(Looper.getMainLooper()).idle()

        // No bag was searched for: the checked bag row offers the first one at the stand-in's fee.
        val section = activity.findViewById<View>(R.id.baggageFeesSection)!!
        assertEquals(View.VISIBLE, section.visibility)
        val shown = texts(section)
        assertTrue("$shown", shown.any { it.endsWith(": $35") })
    }

    @Test
    fun theProvidersPriceInfoOpensItsReceiptWithTheStandInsFareAndTotal() {
        val (activity, result) = openFirstResult()

        // The airline's price info icon opens the receipt of its price.
        val airline = viewsOf(activity.findViewById<View>(R.id.newProviders)!!, FlightProviderLayout::class.java).first()
        airline.findViewById<View>(R.id.infoIcon)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // One adult and no bag: the stand-in's breakdown gives the fare and the total, both the result's price.
        val dialog = (activity.supportFragmentManager.findFragmentByTag("ReceiptDialogFragment.TAG") as FlightReceiptDialogFragment).requireDialog()
        val rows = dialog.requireViewById<ViewGroup>(R.id.receiptContainer)
        val values = (0 until rows.childCount).map { rows.getChildAt(it).requireViewById<TextView>(R.id.receiptValue).text.toString() }
        val price = "$" + result.price.toLong()
        assertEquals(listOf(price, price), values)
    }
}
