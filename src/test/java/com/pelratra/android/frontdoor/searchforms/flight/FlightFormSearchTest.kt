/*
 * Runs the flight search form view model against the app's Koin graph, which AppScreens opens and
 * closes. The form helper loads a request with two adults, one child and business cabin into
 * FlightSearchFormContext.Request, then clicks search. It drains the main looper after each step,
 * since both post their results there. A valid round trip must leave an action that starts the
 * flight results with every field of the request intact. A leg whose origin equals its destination
 * must leave no action and show the error. flightFormModule, defined below, supplies stubbed
 * collaborators for the screen and embedded-date tests in this package.
 */
package com.pelratra.android.frontdoor.searchforms.flight

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.datetime.DateFormatHelper
import app.datetime.DateRangeFormatter
import app.datetime.DateTimeProvider
import app.search.title.SearchTitleFormatter
import app.smarty.lannenex.ComponentIdUtil
import app.smarty.lannenex.LannenexSmartyBundle
import com.google.gson.Gson
import com.pelratra.android.appbase.tracking.impl.ComponentIdUtilImpl
import com.pelratra.android.common.PermissionsDelegate
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.error.IrisErrorParser
import com.pelratra.android.core.lannenex.service.LannenexSessionState
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.core.server.model.business.ServerConfig
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.velranor.service.AsyncEventDispatchingScheduler
import com.pelratra.android.elvavo.filterreapply.FilterReapplyController
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.flight.LannenexFlightSearchMapper
import com.pelratra.android.elvavo.params.ElvaVoRequestHandler
import com.pelratra.android.elvavo.results.list.flight.FlightSearchPerformanceTracker
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsActivity
import com.pelratra.android.explore.ExploreMapLauncher
import com.pelratra.android.frontdoor.searchforms.SearchFormSmartyLannenexTrackingHelper
import com.pelratra.android.frontdoor.ui.smarty.ExploreOverviewItemBuilder
import com.pelratra.android.search.common.performance.IrisSearchPerformanceTrackingDataSource
import com.pelratra.android.search.common.performance.ResultShiftCalculator
import com.pelratra.android.search.common.performance.SearchPerformanceTracker
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderBuilder
import com.pelratra.android.search.common.ui.header.SearchStickyHeaderFormatter
import com.pelratra.android.search.common.ui.header.StickyHeaderDateTimeFormatter
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.smarty.NearbyAirportsService
import com.pelratra.android.smarty.SmartyFlightIntentReader
import com.pelratra.android.smarty.net.PopularDestinationsRepository
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.proxy
import com.pelratra.core.coroutines.CoroutineDispatchers
import explore.search.LannenexSearchFormTracker
import explore.search.SmartyTracker
import explore.tracking.ExploreTracker
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.results2.PageSource
import server.ServerConfigProvider
import server2.ServerSelector
import tracking.TrackingManager

/** The flight search form with the app's Koin modules: a filled-in form opens the flight results with its search. */
@RunWith(RobolectricTestRunner::class)
class FlightFormSearchTest {

    /**
     * Opens activities for the test; stop closes it after each one.
     */
    private val screens = AppScreens()

    @After
    fun stop() = screens.close()

    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code).setSearchFormPrimary(code).setAirportCode(code).build()

    /**
     * The legs are used as given: a single leg makes a one-way request, and an outbound plus a
     * return leg make a round trip.
     */
    private fun form(vararg legs: StreamingFlightSearchRequestLeg): FlightSearchFormViewModel {
        val form = getKoin().get<FlightSearchFormViewModel>()
        // Going by the assertions below, the first count is adults and the fifth is children: 2
        // and 1 here.
        val travellers = PTCParams(2, 0, 0, 0, 1, 0, 0)
        form.updateContext(FlightSearchFormContext.Request(StreamingFlightSearchRequest(travellers, CabinType.BUSINESS, legs.toList(), PageSource.FRONT_DOOR)))
        // Idling after the context update lets the form settle on the request before the click
        // reads it.
        shadowOf(Looper.getMainLooper()).idle()
        form.onStartSearchClick()
        shadowOf(Looper.getMainLooper()).idle()
        return form
    }

    @Test
    fun aFilledFormOpensTheFlightResultsWithItsSearch() {
        val departure = LocalDate.now().plusDays(30)
        val form = form(
            StreamingFlightSearchRequestLeg(airport("BOS"), airport("LIS"), departure, DatePickerFlexibleDateOption.EXACT),
            StreamingFlightSearchRequestLeg(airport("LIS"), airport("BOS"), departure.plusDays(7), DatePickerFlexibleDateOption.EXACT),
        )
        val activity = screens.open(FragmentActivity::class.java)

        // Executing the action with a real activity is what starts the intent checked below.
        form.action.value!!.execute(activity, null)

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(FlightSearchResultsActivity::class.java.name, opened.component!!.className)
        val request = opened.getParcelableExtra<StreamingFlightSearchRequest>(FlightSearchResultsActivity.EXTRA_FLIGHT_REQUEST)!!
        // Two legs, out and back, read as ROUNDTRIP; origin and destination come from the first
        // leg, and the return date from the second.
        assertEquals(StreamingFlightSearchRequest.TripType.ROUNDTRIP, request.tripType)
        assertEquals("BOS" to "LIS", request.origin.airportCode to request.destination.airportCode)
        assertEquals(departure to departure.plusDays(7), request.departureDate to request.returnDate)
        assertEquals(CabinType.BUSINESS, request.cabinClass)
        assertEquals(2 to 1, request.ptcParams.adultsCount to request.ptcParams.childrenCount)
        // The tracking search id is checked only for presence, not for its value.
        assertTrue(opened.hasExtra(FlightSearchResultsActivity.EXTRA_TRACKING_SEARCH_ID))
    }

    @Test
    fun aFlightToItsOwnOriginStartsNoSearch() {
        val departure = LocalDate.now().plusDays(30)
        // BOS to BOS has the same airport at both ends.
        val form = form(StreamingFlightSearchRequestLeg(airport("BOS"), airport("BOS"), departure, DatePickerFlexibleDateOption.EXACT))

        // No action means the click started no search; errorVisible must be set, and its !! fails
        // the test if it never was.
        assertNull(form.action.value)
        assertTrue(form.errorVisible.value!!)
    }
}

/** What the flight form and its screen need besides SearchFormsModule; [submitted] collects the dispatched tracking events. */
internal fun flightFormModule(submitted: MutableList<Any?>) = module {
    // One I18NUtils stub is shared by the header builders below: getString answers an empty
    // string, and every other call answers null.
    val i18n = proxy<I18NUtils> { name, _ -> if (name == "getString") "" else null }
    // Default-constructed Server and ServerConfig objects give code that reads the selected server
    // or its config an object instead of null.
    single<ServerConfigProvider> { proxy { name, _ -> when (name) { "selectedServer" -> Server(); "serverConfig" -> ServerConfig(); else -> null } } }
    single<ElvaVoRequestHandler> { proxy { _, _ -> null } }
    // The filter reapply controller answers every call with null; the second argument comes from
    // the graph.
    single { FromStoredValuesProvider(proxy<FilterReapplyController> { _, _ -> null }, get()) }
    single { com.pelratra.android.frontdoor.searchforms.ServerConfigHandler(get()) }
    single { SmartyFlightIntentReader() }
    factory { ExploreOverviewItemBuilder(get(), get()) }
    single { DateTimeProvider() }
    single<ComponentIdUtil> { ComponentIdUtilImpl() }
    // Built from real parts over a stub data source; the Unconfined scope runs its coroutines on
    // the calling thread instead of waiting for a dispatcher.
    single {
        FlightSearchPerformanceTracker(
            SearchPerformanceTracker(IrisSearchPerformanceTrackingDataSource(proxy { _, _ -> null }, IrisErrorParser(Gson())), ResultShiftCalculator(), DateTimeProvider()),
            CoroutineScope(Dispatchers.Unconfined),
            CoroutineDispatchers(),
        )
    }
    // The sticky header is assembled from real formatters that share the i18n stub, with the
    // remaining collaborators stubbed.
    single {
        SearchStickyHeaderBuilder(
            i18n,
            SearchStickyHeaderFormatter(
                SearchTitleFormatter(i18n, proxy { _, _ -> null }),
                StickyHeaderDateTimeFormatter(i18n, DateRangeFormatter(i18n, DateFormatHelper(get()))),
                proxy { _, _ -> null },
            ),
        )
    }
    // The mapper interface is bound to the implementation in the flight.search.lannenex package.
    single<LannenexFlightSearchMapper> { flight.search.lannenex.LannenexFlightSearchMapper() }
    // These trackers, repositories and services answer every call with null, so the form runs
    // without them.
    single<LannenexSearchFormTracker> { proxy { _, _ -> null } }
    single<SmartyTracker> { proxy { _, _ -> null } }
    single<LannenexSmartyBundle> { proxy { _, _ -> null } }
    single<ExploreTracker> { proxy { _, _ -> null } }
    single<SearchFormSmartyLannenexTrackingHelper> { proxy { _, _ -> null } }
    single<TrackingManager> { proxy { _, _ -> null } }
    single<PopularDestinationsRepository> { proxy { _, _ -> null } }
    single<NearbyAirportsService> { proxy { _, _ -> null } }
    single<ServerSelector> { proxy { _, _ -> null } }
    single<ExploreMapLauncher> { proxy { _, _ -> null } }
    // Only dispatchEvents calls are recorded, by name, into submitted; the stub still returns null
    // for every call.
    single<AsyncEventDispatchingScheduler> { proxy { name, _ -> if (name == "dispatchEvents") submitted += name; null } }
    single<PermissionsDelegate> { proxy { _, _ -> null } }
    single<LannenexSessionState> { proxy { _, _ -> null } }
}
