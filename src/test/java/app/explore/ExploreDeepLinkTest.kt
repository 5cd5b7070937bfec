/*
 * Builds a standalone Koin application, not the global context, from the deep link and explore
 * modules plus a default app configuration and a pre-checker. It then gets the explore link
 * handler and checks both of its steps on two links. preCheck says whether a link is taken, and
 * parse turns an accepted link into explore map parameters.
 */
package app.explore

import android.net.Uri
import app.deeplink.flight.DeepLinkKoinModule
import app.deeplink.flight.ExploreDeepLinkHandler
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.DefaultAppConfig
import com.pelratra.android.linking.flight.FlightSearchUrlResult
import explore.DurationValue
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import precheck.ExplorePreChecker

/** An explore link, read by the explore link handler as the deep link and explore modules make it. */
@RunWith(RobolectricTestRunner::class)
class ExploreDeepLinkTest {

    @Test
    fun anExploreLinkOpensTheMapWithItsRouteDatesAndFiltersAndOtherLinksAreRefused() {
        val koin = koinApplication {
            modules(DeepLinkKoinModule.module, ExploreModule.module, module {
                single<AppConfiguration> { DefaultAppConfig() }
                // As the app module defines it.
                single { ExplorePreChecker(get()) }
            })
        }.koin
        val handler = koin.get<ExploreDeepLinkHandler>()

        // The path carries origin-destination and two comma-separated dates, and the query carries
        // budget, duration and stops; stops=0 is expected to read as nonstop.
        val link = Uri.parse("https://www.example.com/explore/LHR-JFK/20270310,20270317?budget=500&duration=8&stops=0")
        assertTrue(handler.preCheck(link))
        // parse returns a result type; the cast assumes an explore map result for an accepted
        // link.
        val params = (handler.parse(link) as FlightSearchUrlResult.ExploreMap).params
        assertEquals("LHR", params.airportCode)
        assertEquals("JFK", params.destinationId)
        assertEquals(LocalDate.of(2027, 3, 10), params.firstDate)
        assertEquals(LocalDate.of(2027, 3, 17), params.lastDate)
        assertEquals(500, params.budget)
        assertEquals(8, params.flightDuration)
        assertEquals(DurationValue.NONSTOP, params.stops)

        val other = Uri.parse("https://www.example.com/flights/LHR-JFK")
        assertFalse(handler.preCheck(other))
        // A link that fails preCheck also fails parse, which throws instead of returning a result.
        assertThrows(IllegalArgumentException::class.java) { handler.parse(other) }
    }
}
