/*
 * Starts Koin with an AppConfiguration and the trips DI module, takes the one registered
 * RecognizableDeepLinkParser that is a TripsDetailsDeepLinkParser, and checks which URLs it turns
 * into a TripsDetailsDeepLinkAction of trip id and hash.
 */
package com.pelratra.android.trips.linking

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.core.DefaultAppConfig
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TripsDetailsDeepLinkTest {

    private lateinit var parser: RecognizableDeepLinkParser<*>

    @Before
    fun setUp() {
        val koin = startKoin {
            modules(module { single<AppConfiguration> { DefaultAppConfig() } }, TripsDiModule.module)
        }.koin
        // single throws if the module registers no parser of this type, or more than one.
        parser = koin.getAll<RecognizableDeepLinkParser<*>>().single { it is TripsDetailsDeepLinkParser }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun parse(url: String): Any? = runBlocking {
        val uri = Uri.parse(url)
        // An unrecognized link gives null, so a null alone cannot tell "not recognized" apart from
        // a parse that returned null.
        if (parser.isRecognizedDeepLink(uri)) parser.parseRecognizedDeepLink(uri) else null
    }

    @Test
    fun tripLinksOpenTheTripWithItsSharingHash() {
        assertEquals(TripsDetailsDeepLinkAction("abc123", "f00d"), parse("https://www.example.com/trips/abc123/h/f00d"))
        // The "!" form packs id and hash into one path segment: "!abc123f00d" is read as abc123
        // and f00d, and "!abc123" alone leaves the hash null.
        assertEquals(TripsDetailsDeepLinkAction("abc123", "f00d"), parse("https://www.example.com/trips/!abc123f00d"))
        assertEquals(TripsDetailsDeepLinkAction("abc123", null), parse("https://www.example.com/trips/!abc123"))
        assertEquals(TripsDetailsDeepLinkAction("abc123", null), parse("https://www.example.com/trips/abc123?src=mail"))
    }

    @Test
    fun theTripsListLinkCarriesNoTripAndOtherLinksAreNotRead() {
        assertEquals(TripsDetailsDeepLinkAction(null, null), parse("https://www.example.com/trips"))
        assertEquals(null, parse("https://www.example.com/flights/abc123"))
        // Checked directly, so that "tripsx" is shown to be rejected rather than matched as the
        // "trips" prefix.
        assertFalse(runBlocking { parser.isRecognizedDeepLink(Uri.parse("https://www.example.com/tripsx/abc123")) })
    }
}
