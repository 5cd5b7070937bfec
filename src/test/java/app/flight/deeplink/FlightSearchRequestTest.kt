package app.flight.deeplink

import android.net.Uri
import app.passengers.PtcRangeRepository
import com.pelratra.android.core.DefaultAppConfig
import com.pelratra.android.search.flight.linking.FlightSearchDeeplinkAction
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** A flight search link read through the app's flight link parser: a link with one route and two dates is a round trip. */
@RunWith(RobolectricTestRunner::class)
class FlightSearchRequestTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun aRouteWithTwoDatesFliesBackFromTheDestinationToTheOrigin() = runBlocking {
        startKoin { modules(screenTestModule()) } // the travellers' rules read the app's features
        val parser = FlightDeepLinkParser(DefaultAppConfig(), proxy { _, _ -> null },
            FlightSearchUrlParser(proxy { _, _ -> null }, PtcRangeRepository(proxy { _, _ -> null }, proxy { _, _ -> null })))
        val uri = Uri.parse("https://www.example.com/flight-search/BOS-LIS/2027-03-01/2027-03-08")

        val action = parser.parseRecognizedDeepLink(uri) as FlightSearchDeeplinkAction

        val legs = action.request!!.legs.map { Triple(it.origin.airportCode, it.destination.airportCode, it.departureDate) }
        assertEquals(listOf(Triple("BOS", "LIS", LocalDate.of(2027, 3, 1)), Triple("LIS", "BOS", LocalDate.of(2027, 3, 8))), legs)
    }
}
