/*
 * Checks that TripPriceUpdater reprices a cart built by hand. Koin is started with the timeline
 * vertical mappers and stubbed price settings, two saved events are parsed from JSON and wrapped
 * as timeline items, and a poll response keyed by the stay's event id goes to updatePrice. The
 * test then reads each item's priceUpdateStatus and pollResponse values. Koin is started before
 * each test and stopped after it, because the get call inside the test resolves from the global
 * context and startKoin fails if a context is already running.
 */
package com.pelratra.android.trips.details

import android.view.View
import app.settings.ApplicationSettings
import app.trips.display.GsonHolder
import com.google.gson.GsonBuilder
import com.pelratra.android.elvavo.model.StreamingPollResponse
import com.pelratra.android.preferences.FlightsPriceOptionSource
import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.testing.stub
import com.pelratra.android.trips.details.items.timeline.CartCheckoutItem
import com.pelratra.android.trips.details.items.timeline.IxmeTraListFactory
import com.pelratra.android.trips.details.items.timeline.SavedCarItem
import com.pelratra.android.trips.details.items.timeline.SavedHotelItem
import com.pelratra.android.trips.models.details.events.CarRentalDetails
import com.pelratra.android.trips.models.details.events.EventDetails
import com.pelratra.android.trips.models.details.events.HotelDetails
import com.pelratra.android.trips.network.StreamingPollResponseDeserializer
import com.pelratra.android.trips.savetotrips.TimelineCartAlertItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import timeline.TimelineVerticalModule
import java.math.BigDecimal

/**
 * A trip's cart in the timeline repriced by a price update's poll results, as the details adapter
 * hands them to TripPriceUpdater: each saved event gets the update's step, and the one with a
 * result gets its vertical's refreshed result (through TimelineVerticalModule's mappers).
 */
@RunWith(RobolectricTestRunner::class)
class TripPriceUpdaterTest {

    @Before
    fun start() {
        startKoin {
            modules(TimelineVerticalModule.module, module {
                // Both price options get the same total-with-taxes setting: the settings' car
                // option as its string name, and the flights source's option as the enum.
                single { stub<ApplicationSettings>("getSelectedCarsPriceOption" to "TOTAL_TAXES") }
                single<FlightsPriceOptionSource> { stub("getSelectedFlightsPriceOption" to PriceDisplayMode.TOTAL_TAXES) }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
    }

    /**
     * The casts below rely on the trips Gson choosing the EventDetails subclass from the "type"
     * field.
     */
    private fun event(json: String) = GsonHolder.TRIPS_GSON.fromJson(json, EventDetails::class.java)

    @Test
    fun savedStayGetsItsRefreshedPriceAndEveryEventTheStep() {
        // Event id 7 matches both the key of the poll map and the poll's own tripEventId. The
        // car's id 8 has no entry.
        val stay = event("""{"type":"HOTEL","tripEventId":7,"numberOfRooms":1,"checkinTimestamp":1780000000000,"checkoutTimestamp":1780172800000}""") as HotelDetails
        val car = event("""{"type":"CAR_RENTAL","tripEventId":8}""") as CarRentalDetails
        val stayItem = SavedHotelItem(stay) { _, _ -> }
        val carItem = SavedCarItem(car) { _, _ -> }
        // The alert item sits ahead of the saved items, so the update runs over a cart that holds
        // more than saved events.
        val cart = CartCheckoutItem(listOf(TimelineCartAlertItem("Only one flight or car can be checked out"), stayItem, carItem), emptyList(), true, View.OnClickListener { })
        // Registering StreamingPollResponseDeserializer makes the poll JSON go through that
        // deserializer rather than plain field mapping.
        val gson = GsonBuilder().registerTypeAdapter(StreamingPollResponse::class.java, StreamingPollResponseDeserializer()).create()
        val poll = gson.fromJson(
            """{"tripEventId":7,"currencyCode":"EUR","hotelset":[
                {"id":"h1","price":120,"strikeThroughPrice":150,"privateDeal":true},
                {"id":"h2","price":180}]}""",
            StreamingPollResponse::class.java,
        )

        // TimelineItemMapper comes from the modules started in start().
        TripPriceUpdater(get(timeline.vertical.TimelineItemMapper::class.java)).updatePrice(cart, TripProgressStep.NEXT, mapOf(7 to poll))

        assertEquals(TripProgressStep.NEXT, stayItem.priceUpdateStatus.value)
        assertEquals(TripProgressStep.NEXT, carItem.priceUpdateStatus.value)
        val result = stayItem.pollResponse.value as IxmeTraListFactory.HotelResult
        // Two entries in hotelset give a count of 2. The checks below match h1, the first and
        // cheapest entry: 120, struck through from 150, with a private deal.
        assertEquals(2, result.totalResultCount)
        assertEquals("EUR", result.currencyCode)
        assertEquals(BigDecimal(120), result.displayPrice)
        assertEquals(BigDecimal(150), result.strikeThroughPrice)
        assertTrue(result.hasPrivateRate)
        // h1 has no mobile-rate field, so this stays false.
        assertEquals(false, result.isMobileRate)
        // No result came for the car: it keeps none.
        assertNull(carItem.pollResponse.value)
    }
}
