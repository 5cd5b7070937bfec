package com.pelratra.android.elvavo.service.flight

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.testing.AppScreens
import java.time.LocalDate
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import prediction.PredictionType
import search.results2.PageSource

/**
 * The flight results' price advice: once the app's flight search controller has polled a search to its end, it asks
 * the travel service for the search's price prediction and broadcasts it with the search state, which the results
 * list shows.
 */
@RunWith(RobolectricTestRunner::class)
class FlightResultsPricePredictionTest {

    private val screens = AppScreens()

    @After
    fun stop() = screens.close()

    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code).setSearchFormPrimary(code).setAirportCode(code).build()

    @Test
    fun aFinishedSearchFiveDaysAheadIsAdvisedToBookBeforeItsFareRises() {
        val states = mutableListOf<FlightSearchState>()
        LocalBroadcastManager.getInstance(screens.app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.getParcelableExtra<FlightSearchState>("StreamingFlightSearchService.EXTRA_SEARCH_STATE")?.let { states += it }
            }
        }, IntentFilter("StreamingFlightSearchService.ACTION_FLIGHT_SEARCH_BROADCAST"))
        val request = StreamingFlightSearchRequest(PTCParams.singleAdult(), CabinType.ECONOMY,
            listOf(StreamingFlightSearchRequestLeg(airport("BOS"), airport("JFK"), LocalDate.now().plusDays(5), DatePickerFlexibleDateOption.EXACT)),
            PageSource.FRONT_DOOR)

        getKoin().get<FlightSearchController>().startSearch(request, UUID.randomUUID(), null, null)

        assertTrue(screens.idleUntil { states.lastOrNull()?.briteRex != null })
        val advice = states.last().briteRex!!
        // The fare rises in the last two weeks before the day: book now, within the five days left.
        assertEquals(PredictionType.BUY, advice.prediction)
        assertEquals(5, advice.daysHorizon)
        assertTrue(advice.priceChange.price >= 1)
        assertEquals("$" + advice.priceChange.price.toLong(), advice.priceChange.localizedPrice)
    }
}
