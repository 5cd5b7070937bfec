/*
 * Runs search links through the app's Koin-provided parsers and action handler from a plain
 * FragmentActivity, then reads back the intents that the handler started. The open helper picks
 * the single parser that recognises the link, parses it, requires the handler to report
 * IntentLaunched, and returns the started intents bottom first. Each test then checks the screen
 * classes and the request or form context parcelled into the top intent.
 */
package com.pelratra.android.linking

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.deeplink.action.DeepLinkActionHandler
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.common.linking.sem.model.SemFilterTag
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormContext
import com.pelratra.android.elvavo.results.list.car.CarSearchResultsActivity
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsActivity
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.testing.AppScreens
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Search links opened as the splash screen opens them, through the app's modules: the one link parser that
 * recognises the link reads it, and the app's link action handler starts the search it asks for, the results
 * screen over the front door; a search form link opens the front door's form, filled, with the filters that the
 * travel service resolves from its marketing tags.
 */
@RunWith(RobolectricTestRunner::class)
class SearchDeepLinksTest {

    private val screens = AppScreens()

    @After
    fun end() = screens.close()

    /** The screens that [link] starts from a screen of the app, the top one last. */
    private fun open(link: String): List<Intent> {
        // A bare FragmentActivity is enough as the origin; its shadow records what the handler
        // starts.
        val from = screens.open(FragmentActivity::class.java)
        val uri = Uri.parse(link)
        // runBlocking makes the parsing and handling finish before the started screens are read.
        runBlocking {
            // single fails the test if no parser, or more than one, recognises the link.
            val parser = getKoin().getAll<RecognizableDeepLinkParser<*>>().single { it.isRecognizedDeepLink(uri) }
            val action = parser.parseRecognizedDeepLink(uri)!!
            assertEquals(DeepLinkActionResult.IntentLaunched, getKoin().get<DeepLinkActionHandler>().handleAction(action, from))
        }
        // Robolectric gives the started screens back last first.
        return generateSequence { shadowOf(from).nextStartedActivity }.toList().asReversed()
    }

    @Test
    fun aFlightSearchLinkSearchesItsRouteOutAndBack() {
        // Dates are relative to today so the link always lies in the future: out is today plus 30
        // days, back is out plus 7.
        val out = LocalDate.now().plusDays(30)
        val back = out.plusDays(7)

        val started = open("https://www.travel.example/flight-search/BOS-LHR/$out/$back")

        assertEquals(listOf(MainActivity::class.java.name, FlightSearchResultsActivity::class.java.name), started.map { it.component!!.className })
        val results = started.last()
        val request = results.getParcelableExtra<StreamingFlightSearchRequest>(FlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST)!!
        assertEquals(StreamingFlightSearchRequest.TripType.ROUNDTRIP, request.tripType)
        // A round trip yields two legs, the second with origin and destination swapped.
        assertEquals(listOf("BOS" to "LHR", "LHR" to "BOS"), request.legs.map { it.origin.airportCode to it.destination.airportCode })
        assertEquals(listOf(out, back), request.legs.map { it.departureDate })
    }

    @Test
    fun aCarSearchLinkSearchesAtItsAirportWithTheCityTheServiceGives() {
        val pickUp = LocalDate.now().plusDays(30)
        val dropOff = pickUp.plusDays(4)

        // The pickup segment carries a "-10h" suffix and the drop-off none; the asserts expect
        // 10:00 for pickup and 12:00 for drop-off.
        val started = open("https://www.travel.example/cars/BOS-a0850/$pickUp-10h/$dropOff")

        assertEquals(listOf(MainActivity::class.java.name, CarSearchResultsActivity::class.java.name), started.map { it.component!!.className })
        val results = started.last()
        val request = results.getParcelableExtra<StreamingCarSearchRequest>(CarSearchResultsActivity.EXTRA_CAR_REQUEST)!!
        // Only the airport code is in the link; cityId and displayName come from the travel
        // service.
        assertEquals(listOf("BOS", "BOS", "Boston, US"), request.pickupLocation.run { listOf(airportCode, cityId, displayName) })
        assertEquals("BOS", request.dropoffLocation.airportCode)
        assertEquals(pickUp.atTime(10, 0), request.pickupDate.atTime(request.pickupTime))
        assertEquals(dropOff.atTime(12, 0), request.dropoffDate.atTime(request.dropoffTime))
    }

    @Test
    fun aFlightFormLinkWithMarketingTagsFillsTheFormWithTheFiltersTheServiceResolves() {
        // Three tags go in and two filters come out, so the "unknown" tag is dropped; single()
        // also requires that only the front door is started.
        val form = open("https://www.travel.example/flights?cp_l1=BOS&cp_l2=LHR&cp_ft=ow&tags=nonstop,UA,unknown").single()

        assertEquals(MainActivity::class.java.name, form.component!!.className)
        // The cast fails the test if the form context is any kind other than FillForm.
        val context = form.getParcelableExtra<FlightSearchFormContext>("FrontDoorHelper.EXTRA_FLIGHT_FORM_CONTEXT") as FlightSearchFormContext.FillForm
        assertEquals(listOf("BOS", "LHR"), listOf(context.origin!!.airportCode, context.destination!!.airportCode))
        assertEquals(listOf(SemFilterTag("stops", "0", "Nonstop"), SemFilterTag("airlines", "UA", "Union Air")), context.filterTags)
    }
}
