/*
 * Derives search requests from copies of one PackageDeepLinkAction. A strict build (false) of the
 * complete link, a lenient build (true) without dates or destination type, and a strict build
 * without a type that must throw. copy keeps every field not named.
 */
package deeplink.packages

import app.packagesearch.PackageDestinationType
import com.pelratra.android.search.packages.linking.PackageDeepLinkAction
import com.pelratra.android.search.packages.model.DateRange
import com.pelratra.android.search.packages.model.ExactDatesStrategy
import com.pelratra.android.search.packages.model.GermanFlexDaysStrategy
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The search a package link asks for: a complete link becomes the request the search runs with;
 * a lenient build of a link without dates still fills the form; a strict build of a link without
 * a destination type is refused.
 */
class PackageRequestBuilderTest {

    /**
     * Adults, child2 and child3 are left at their defaults, which the asserts expect to be 2, 0
     * and 0.
     */
    private val link = PackageDeepLinkAction(
        originName = "BOS",
        destinationName = "Paris",
        destinationLocationId = "36014",
        destinationLocationType = PackageDestinationType.CITY,
        startDate = LocalDate.of(2027, 5, 1),
        endDate = LocalDate.of(2027, 5, 10),
        duration = "3,3",
        filterState = "stars=4",
        child1 = 7,
    )

    @Test
    fun completeLinkBuildsTheSearchedRequest() {
        val request = link.buildStreamingPackageRequest(false)

        // The origin name "BOS" serves as both the airport code and the display name.
        assertEquals("BOS" to "BOS", request.origin.airportCode to request.origin.displayName)
        assertEquals(listOf("Paris", "36014"), listOf(request.destination.searchFormPrimary, request.destination.locationID))
        assertEquals(PackageDestinationType.CITY, request.destination.locationType)
        assertEquals(listOf(2, 7, 0, 0), listOf(request.adults, request.child1, request.child2, request.child3))
        assertEquals("stars=4", request.encodedInitialFilterState)
        // Duration "3,3" with both dates gives flexible days of 3 around the range 1 to 10 May.
        val strategy = request.ralviLorStrategy as GermanFlexDaysStrategy
        assertEquals(3, strategy.amount)
        assertEquals(DateRange(LocalDate.of(2027, 5, 1), LocalDate.of(2027, 5, 10)), strategy.dateRange)
    }

    @Test
    fun lenientBuildOfALinkWithoutDatesOrTypeFillsTheFormWithDefaults() {
        val request = link.copy(startDate = null, endDate = null, destinationLocationType = null)
            .buildStreamingPackageRequest(true)

        // With no dates, the lenient build uses exact dates starting two weeks from today and
        // ending 7 days later.
        val start = LocalDate.now().plusWeeks(2)
        assertEquals(ExactDatesStrategy(DateRange(start, start.plusDays(7))), request.ralviLorStrategy)
        // A missing destination type falls back to CITY.
        assertEquals(PackageDestinationType.CITY, request.destination.locationType)
    }

    @Test
    fun strictBuildOfALinkWithoutDestinationTypeIsRefused() {
        val refused = runCatching { link.copy(destinationLocationType = null).buildStreamingPackageRequest(false) }
        // runCatching captures the throw, so the strict build must fail with
        // IllegalArgumentException rather than return a request.
        assertTrue(refused.exceptionOrNull() is IllegalArgumentException)
    }
}
