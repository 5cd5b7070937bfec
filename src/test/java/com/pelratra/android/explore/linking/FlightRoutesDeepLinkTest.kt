package com.pelratra.android.explore.linking

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.core.deeplink.DeepLinkAction
import com.pelratra.android.core.deeplink.action.DeepLinkActionHandler
import com.pelratra.android.core.deeplink.action.DeepLinkActionResult
import com.pelratra.android.core.deeplink.action.RecursiveDeepLinkAction
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsActivity
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.testing.AppScreens
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A flight-routes link (a route page's link), read as the app's link parser reads it, through the app's modules: the
 * routes parser asks the travel service stand-in's link converter which flight search the route stands for, that link
 * is read again, and the app's link action handler starts the search, the results screen over the front door.
 */
@RunWith(RobolectricTestRunner::class)
class FlightRoutesDeepLinkTest {

    private val screens = AppScreens()

    @After
    fun end() = screens.close()

    @Test
    fun aFlightRoutesLinkSearchesTheRouteTheConverterGives() {
        val from = screens.open(FragmentActivity::class.java)
        runBlocking {
            var action: DeepLinkAction? = RecursiveDeepLinkAction(Uri.parse("https://www.travel.example/flight-routes/Boston-BOS/London-LON"))
            // As the app's link parser does, a link that stands for another is read again by the one parser that recognises it.
            while (action is RecursiveDeepLinkAction) {
                val uri = action.innerUri
                action = getKoin().getAll<RecognizableDeepLinkParser<*>>().single { it.isRecognizedDeepLink(uri) }.parseRecognizedDeepLink(uri)
            }
            assertEquals(DeepLinkActionResult.IntentLaunched, getKoin().get<DeepLinkActionHandler>().handleAction(action!!, from))
        }
        // Robolectric gives the started screens back last first.
        val started = generateSequence { shadowOf(from).nextStartedActivity }.toList().asReversed()

        assertEquals(listOf(MainActivity::class.java.name, FlightSearchResultsActivity::class.java.name), started.map { it.component!!.className })
        val request = started.last().getParcelableExtra<StreamingFlightSearchRequest>(FlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST)!!
        // London, a city, is flown to from its first airport; the link names no dates, so the app searches the coming weekend.
        assertEquals(listOf("BOS" to "LHR", "LHR" to "BOS"), request.legs.map { it.origin.airportCode to it.destination.airportCode })
    }
}
