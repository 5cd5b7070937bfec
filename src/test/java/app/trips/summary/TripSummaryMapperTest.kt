/*
 * Checks that TripSummaryMapper turns upcoming trips into a carousel state. The summary takes its
 * dates and booked label from the first trip, and that trip's flight card becomes a page of rows.
 * The leg helper builds flight legs with a chosen number of airlines, and the single test follows
 * one card with two legs through to its rows.
 */
package app.trips.summary

import app.miberix.Airline
import app.miberix.TripCardContent
import app.miberix.TripCardDetailItem
import app.miberix.TripCardType
import app.miberix.TripCardVertical
import app.miberix.TripCardWrapper
import app.miberix.UpComingTripsFlightLeg
import app.miberix.UpcomingTripsContent
import app.miberix.UpcomingTripsItem
import app.miberix.VerticalType
import carousel.DisplayDate
import com.pelratra.android.core.iris.IrisUrl
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.lorrazo.compose.CarouselCardState
import com.pelratra.android.lorrazo.compose.CarouselState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TripSummaryMapperTest {

    /**
     * Both constructor lambdas return null, so anything the mapper asks of them gives nothing in
     * this test.
     */
    private val mapper = TripSummaryMapper({ null }, { null })

    /**
     * Airlines are numbered from 1, so leg("BOS", "LHR", 3) carries codes A1 to A3 and logo1.png
     * first. Times are fixed because no assertion reads them.
     */
    private fun leg(origin: String, destination: String, airlines: Int) = UpComingTripsFlightLeg(
        airlines = (1..airlines).map { Airline(code = "A$it", name = "Air $it", logoUrl = IrisUrl(url = "logo$it.png")) },
        originAirport = origin,
        destinationAirport = destination,
        departureTime = "08:00",
        arrivalTime = "12:00",
    )

    @Test
    fun theFirstTripShowsItsFlightCardWithFirstAndLastLegAndTheHiddenLegCount() {
        // The card declares five legs but carries two, and that gap is what the badge row below
        // reports.
        val flightCard = TripCardDetailItem(
            type = TripCardType.CARD_FLIGHTS,
            displayDates = listOf(DisplayDate("Jun 1")),
            flightLegs = listOf(leg("BOS", "LHR", 3), leg("LHR", "BOS", 1)),
            numLegs = 5,
        )
        // Only the first vertical is booked. The image card and the default item sit beside the
        // flight card so the test can show that they add no page.
        val trip = UpcomingTripsItem(
            tripInfo = TripCardWrapper(content = TripCardContent(
                displayDates = listOf(DisplayDate("Jun 1"), DisplayDate("Jun 8")),
                verticals = listOf(TripCardVertical(vertical = VerticalType.FLIGHT, booked = true), TripCardVertical()),
            )),
            tripEvents = TripCardWrapper(content = TripCardContent(
                items = listOf(flightCard, TripCardDetailItem(type = TripCardType.CARD_IMAGE), TripCardDetailItem()),
            )),
        )

        // An empty second trip is passed to show that only the first trip feeds the summary and
        // the pages.
        val state = mapper.map(UpcomingTripsContent(items = listOf(trip, UpcomingTripsItem())), null, "All trips")

        assertEquals("", state.title)
        val summary = state.mediaPlayerState.summaryState
        // Prefix and suffix are the first and last of the trip's two display dates.
        assertEquals("Jun 1", summary.splitStringPrefix)
        assertEquals("Jun 8", summary.splitStringSuffix)
        // The default, unbooked vertical adds no actionable, so exactly one label remains.
        assertEquals(listOf(R.ClicksCarouselStrings.TRIP_SUMMARY_BOOKED_LABEL), summary.iconActionables.map { it.text })

        val pages = state.mediaPlayerState.pages
        // Three event items give one page, because only the flight card is mapped.
        assertEquals(1, pages.size)
        assertEquals("", pages[0].first.splitStringSuffix)
        val rows = (pages[0].second as CarouselCardState.ImageListCard).state
        // The rows are the first leg, the hidden-leg badge and the last leg, in that order.
        assertEquals(3, rows.size)
        val first = (rows[0] as CarouselState.ListItem).listItemState
        assertEquals("logo1.png", first.imageUrl)
        // The first leg has three airlines: the row shows the first logo, and the corner counts
        // the other two, 3 - 1 = 2.
        assertEquals(R.ClicksCarouselStrings.TRIP_SUMMARY_IMAGE_CORNER_TEXT to "2", first.imageCornerText)
        assertEquals("BOS", first.textColumnState[1].title.prefix)
        // The count is 5 declared legs minus 2 shown, giving "3".
        assertEquals(CarouselState.Badge(R.ClicksCarouselStrings.TRIP_SUMMARY_TEXT_PLUS_FLIGHTS, "3"), rows[1])
        val last = (rows[2] as CarouselState.ListItem).listItemState
        // A leg with a single airline gets no corner text.
        assertEquals(null, last.imageCornerText)
        assertEquals("LHR", last.textColumnState[1].title.prefix)
    }
}
