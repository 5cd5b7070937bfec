/*
 * Checks that the stays deep link parser turns stays web links into StaysSearchDeepLinkAction
 * values, or into nothing. setUp starts the global Koin with an app configuration, a feature
 * configuration, and StaysLinkingModule.module, then keeps the one bound parser that is a
 * StaysDeepLinkParser. tearDown stops Koin so that the next test can start it again. Each test
 * passes a URL to parse, which asks the parser whether it recognizes the link before parsing it.
 * The tests then read the location, dates, guests and flags of the resulting request.
 */
package com.pelratra.android.search.hotels.linking

import android.net.Uri
import com.pelratra.android.AppConfiguration
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.DefaultAppConfig
import com.pelratra.android.core.deeplink.parser.RecognizableDeepLinkParser
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import java.lang.reflect.Proxy
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** A stays link read through the parser that the stays linking module binds. */
@RunWith(RobolectricTestRunner::class)
class StaysDeepLinkTest {

    private lateinit var parser: RecognizableDeepLinkParser<*>

    @Before
    fun setUp() {
        // Every method of this feature config that returns a primitive boolean answers true, so
        // every flag read that way is on; all other methods return null.
        val featuresOn = Proxy.newProxyInstance(
            AppFeatureConfig::class.java.classLoader,
            arrayOf(AppFeatureConfig::class.java),
        ) { _, method, _ -> if (method.returnType == java.lang.Boolean.TYPE) true else null } as AppFeatureConfig
        // startKoin sets the global Koin context, and it cannot be started twice without stopKoin.
        // That is why tearDown stops it after each test.
        val koin = startKoin {
            modules(module {
                single<AppConfiguration> { DefaultAppConfig() }
                single { featuresOn }
            }, StaysLinkingModule.module)
        }.koin
        // getAll returns every parser bound as RecognizableDeepLinkParser. single throws if none
        // of them, or more than one, is a StaysDeepLinkParser.
        parser = koin.getAll<RecognizableDeepLinkParser<*>>().single { it is StaysDeepLinkParser }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun parse(url: String): StaysSearchDeepLinkAction? = runBlocking {
        val uri = Uri.parse(url)
        // A link the parser does not recognize gives null. Because of this, assertNull on parse
        // means the link was not recognized, not that parsing failed. The cast throws if the
        // parser returns another action type.
        if (parser.isRecognizedDeepLink(uri)) parser.parseRecognizedDeepLink(uri) as StaysSearchDeepLinkAction else null
    }

    @Test
    fun aCityLinkSearchesItsDatesAndGuests() {
        // "Paris,France-c36014" gives city id 36014, with Paris as the short name and France as
        // the secondary text. The two dates give check-in and check-out, "3adults" gives 3 adults
        // and "2rooms" gives 2 rooms.
        val action = parse("https://www.example.com/hotels/Paris,France-c36014/2027-03-01/2027-03-04/3adults/2rooms")!!
        val request = action.request
        assertEquals(LocationType.CITY, request.location.locationType)
        assertEquals(StaysSearchRequestLocationIDSimple("36014"), request.location.locationID)
        assertEquals("36014", request.location.cityIdForBuzz)
        assertEquals("Paris", request.location.shortDisplayName)
        assertEquals("France", request.location.searchFormSecondary)
        assertEquals(LocalDate.of(2027, 3, 1), request.dates.checkIn)
        assertEquals(LocalDate.of(2027, 3, 4), request.dates.checkOut)
        assertEquals(2, request.ptc.roomCount)
        assertEquals(3, request.ptc.adultCount)
        assertFalse(action.isDetailsPageForced)
        assertFalse(request.isLocationInvalid)
    }

    @Test
    fun aStayDetailsLinkSearchesTheStayForOneNightFromItsDate() {
        val action = parse("https://www.example.com/stays/Hotel-Lumen-h4711-details/2027-05-10")!!
        assertEquals(LocationType.STAY, action.request.location.locationType)
        assertEquals(StaysSearchRequestLocationIDSimple("4711"), action.request.location.locationID)
        assertNull(action.request.pinnedResultId)
        assertTrue(action.isDetailsPageForced)
        // The link has only the date 2027-05-10, and check-out comes out as the next day,
        // 2027-05-11.
        assertEquals(LocalDate.of(2027, 5, 11), action.request.dates.checkOut)
    }

    @Test
    fun aChildrenCountWithoutAgesIsReadWithNoAges() {
        val ptc = parse("https://www.example.com/hotels/Paris,France-c36014/2027-03-01/2027-03-04/2adults/1children")!!.request.ptc
        assertEquals(2, ptc.adultCount)
        assertEquals(1, ptc.childCount)
        // "1children" sets the child count to 1 and leaves the ages list empty.
        assertEquals(emptyList<String?>(), ptc.childAges)
    }

    @Test
    fun linksWithoutALocationAreMarkedInvalidAndOtherLinksAreNotRead() {
        // "somewhere" has no "-c" id. The /hotels link is still recognized, but its request is
        // marked invalid, while the /flights link is not recognized at all.
        assertTrue(parse("https://www.example.com/hotels/somewhere/2027-03-01")!!.request.isLocationInvalid)
        assertNull(parse("https://www.example.com/flights/PRG-LHR/2027-03-01"))
    }
}
