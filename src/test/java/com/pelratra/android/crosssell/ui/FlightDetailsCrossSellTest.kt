/*
 * Starts Koin with the app's modules plus one that points ApiServicesFactory at
 * TravelServiceStandIn. Runs a one-way flight search through the app's repository and opens the
 * details activity for the first filtered, sorted result. With the cross-sell feature override on,
 * it idles the main looper until the ComposeView in crossSellContainer shows text. It then reads
 * the texts from the composition's semantics tree and checks the stays section's title, dates,
 * categories and prices. @After ends the screens first, then stops Koin and Firebase and closes
 * the service.
 */
package com.pelratra.android.crosssell.ui

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di.AppModules
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pelratra.android.R
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.results.details.flight.FlightDetailsIntentFactory
import com.pelratra.android.elvavo.results.details.flight.StreamingFlightResultDetailsActivity
import com.pelratra.android.elvavo.service.flight.FilterDataCopier
import com.pelratra.android.elvavo.service.flight.FlightSearchRequestMapper
import com.pelratra.android.elvavo.service.flight.FlightSearchState
import com.pelratra.android.search.flight.data.FlightSearchRepository
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.endScreens
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import search.results2.PageSource

/**
 * The flight details screen, opened from a polled result with the app's Koin modules and its travel services pointed
 * at the stand-in, with the stays cross-sell feature on: under the providers it offers stays in the flight's
 * destination city, as the stand-in works them out for the search.
 */
@RunWith(RobolectricTestRunner::class)
class FlightDetailsCrossSellTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        // FirebaseApp needs an application id, a project id and an API key to initialise;
        // clearInstancesForTest in @After removes it for the next test.
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
        // Sets up PicassoProvider's content provider before Koin starts or any screen is built.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        startKoin {
            androidContext(app)
            // Listed after AppModules.modules, so its ApiServicesFactory definition replaces the
            // app's one and the service clients are built against the standIn.
            modules(AppModules.modules + module { single<ApiServicesFactory> { standIn.services() } })
        }
    }

    @After
    fun stop() {
        // Screens are ended first, while Koin still serves their dependencies.
        endScreens(screens)
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        standIn.close()
    }

    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code).setSearchFormPrimary(code).setAirportCode(code).build()

    /** The texts the composition in the view shows, read from its semantics. */
    private fun texts(view: ComposeView): List<String> {
        // Collects the node's Text semantics values, each an AnnotatedString, then recurses into
        // the children, giving the texts in depth-first order.
        fun walk(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::walk)
        // The ComposeView's first child is the composition's root. When it is not a
        // ViewRootForTest yet, an empty list comes back, which the polling loop treats as not
        // ready.
        return (view.getChildAt(0) as? ViewRootForTest)?.let { walk(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
    }

    @Test
    fun theDetailsOfAFlightOfferStaysInItsDestinationCity() {
        // As the admin's feature overrides turn it on.
        getKoin().get<FeaturesManager2>().addOverride("feature.android-fdp-cross-sell-stays", true)
        // A one-way search for one adult in economy, from BOS to JFK with an exact date.
        val form = StreamingFlightSearchRequest(PTCParams.singleAdult(), CabinType.ECONOMY,
            listOf(StreamingFlightSearchRequestLeg(airport("BOS"), airport("JFK"), LocalDate.of(2027, 3, 1), DatePickerFlexibleDateOption.EXACT)),
            PageSource.FRONT_DOOR)
        val state = FlightSearchState.createStarted(form, UUID.randomUUID())
        // blockingForEach merges each poll response into the state on the test thread and returns
        // only when the search stream ends, so the results are final before one is picked.
        getKoin().get<FlightSearchRepository>().search(getKoin().get<FlightSearchRequestMapper>().map(form))
            .blockingForEach { state.setIrisPollResponseAndMergeWithPrevious(it, null, getKoin().get<FilterDataCopier>()) }
        // first() throws if the search produced no results.
        val result = state.getFilteredSortedMergedResults(false).first()

        val intent = getKoin().get<FlightDetailsIntentFactory>().buildIntent(app, form, state.bagFeesEnabled(), result, 0, null, null)
        // setup() takes the activity through its lifecycle until it is visible; the controller
        // goes into screens for teardown.
        val activity = Robolectric.buildActivity(StreamingFlightResultDetailsActivity::class.java, intent).setup().also { screens += it }.get()

        val crossSell = activity.findViewById<ComposeView>(R.id.crossSellContainer)!!
        val deadline = System.currentTimeMillis() + 15_000
        // The section's texts can appear only after later work. The loop therefore advances the
        // main looper 50 ms at a time and sleeps 20 ms between steps, for up to 15 seconds. If the
        // section never fills, the assertions below fail and show the empty list.
        while (texts(crossSell).isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // New York's hotels in the stand-in's data: a 4-star one from $289 and a 3-star one from $189 a night.
        val shown = texts(crossSell)
        for (text in listOf("Stays in New York", "Mon, Mar 1 - Tue, Mar 2", "4-star stays", "$289 per night", "3-star stays", "$189 per night")) {
            // The message lists every text found, so a failure shows what the section held
            // instead.
            assertTrue("$text in $shown", text in shown)
        }
    }
}
