package com.pelratra.android.elvavo.results.list.flight

import android.app.job.JobScheduler
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.ar.sceneform.ux.ArFragment
import com.pelratra.android.AppResources
import com.pelratra.android.R
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.results.list.ElvaVoIntents
import com.pelratra.android.elvavo.results.list.flight.dayofweeksearch.DayOfWeekSearchActivity
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.results2.PageSource

/**
 * The flight results screen opened as the flight form opens it (ElvaVoIntents' intent with the search), with the
 * app's Koin modules and its travel services pointed at the stand-in: it starts the search through the app's search
 * jobs and lists the stand-in's flights; a round trip's day-of-week banner opens the route's prices by weekday.
 */
@RunWith(RobolectricTestRunner::class)
class FlightSearchResultsScreenTest {

    private val screens = AppScreens()
    private lateinit var results: FlightSearchResultsActivity

    @After
    fun stop() = screens.close()

    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code).setSearchFormPrimary(code).setAirportCode(code).build()

    private fun searchAndWaitFor(text: String, vararg legs: StreamingFlightSearchRequestLeg): View {
        // The device refuses the flight search jobs (start, update, repoll, postpone, broadcast, reset), so they run at once.
        val jobScheduler = screens.app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        (770..775).forEach { shadowOf(jobScheduler).failOnJob(it) }
        val request = StreamingFlightSearchRequest(PTCParams.singleAdult(), CabinType.ECONOMY, legs.toList(), PageSource.FRONT_DOOR)

        results = screens.open(FlightSearchResultsActivity::class.java,
            ElvaVoIntents.createBaseIntent(screens.app, request, UUID.randomUUID()))

        val root = results.findViewById<View>(android.R.id.content)!!
        val shown = screens.idleUntil { texts(root).any { text in it } }
        assertTrue(texts(root).toString(), shown)
        return root
    }

    /** Each result row's legs, as the airport codes they show ("BOS-JFK"). */
    private fun legRoutes(view: View): List<List<String>> = when {
        view.id == AppResources.ViewIds.legsContainer ->
            listOf((0 until (view as ViewGroup).childCount).map { texts(view.getChildAt(it)).filter { it.matches(Regex("[A-Z]{3}")) }.joinToString("-") })
        view is ViewGroup -> (0 until view.childCount).flatMap { legRoutes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun leg(from: String, to: String, date: LocalDate) =
        StreamingFlightSearchRequestLeg(airport(from), airport(to), date, DatePickerFlexibleDateOption.EXACT)

    @Test
    fun aSearchOpensTheResultsAndListsTheStandInsFlights() {
        searchAndWaitFor("Skyline American", leg("BOS", "JFK", LocalDate.now().plusDays(30)))
    }

    @Test
    fun aResultRowShowsEachBadgeOnceAndItsLegsTimesAndAirportsApart() {
        val root = searchAndWaitFor("Skyline American", leg("BOS", "JFK", LocalDate.now().plusDays(30)))
        val list = results.findViewById<RecyclerView>(R.id.list)!!
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { "Skyline American" in it } }
        // The best result is also the cheapest: each badge names its own type, once.
        val shown = texts(row)
        assertTrue(shown.toString(), shown.count { it == "Flight results best badge" } == 1 && "Flight results cheap badge" in shown)
        // The leg's logo and stops line leave its times and airports room to be read.
        val leg = row.findViewById<ViewGroup>(AppResources.ViewIds.legsContainer)!!.getChildAt(0)
        listOf(R.id.departureTime, R.id.originCode, R.id.arrivalTime, R.id.destinationCode).forEach {
            assertTrue(texts(root).toString(), leg.findViewById<View>(it)!!.width > 0)
        }
    }

    @Test
    fun aFinishedSearchFiveDaysAheadShowsThePriceAdviceRow() {
        // The fare rises before the day, so the finished search's advice row tells to book now.
        searchAndWaitFor("Price prediction book", leg("BOS", "JFK", LocalDate.now().plusDays(5)))
    }

    @Test
    fun aRoundTripListsTheDayOfWeekBannerAndItsTwoLegRows() {
        // An economy round trip of a week adds the day-of-week banner, which the list's row delegates draw.
        val departure = LocalDate.now().plusDays(30)
        val root = searchAndWaitFor("Day of week search banner frp: JFK", leg("BOS", "JFK", departure), leg("JFK", "BOS", departure.plusDays(7)))
        // Each result row shows both legs: out and back.
        assertTrue(legRoutes(root).toString(), screens.idleUntil { listOf("BOS-JFK", "JFK-BOS") in legRoutes(root) })
    }

    @Test
    fun theDayOfWeekBannerOpensTheRoutesPricesByWeekday() {
        val departure = LocalDate.now().plusDays(30)
        searchAndWaitFor("Day of week search banner frp: JFK", leg("BOS", "JFK", departure), leg("JFK", "BOS", departure.plusDays(7)))
        // The banner's row, tapped, opens the day-of-week screen, which lists the stand-in's prices a row each.
        val list = results.findViewById<RecyclerView>(R.id.list)!!
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).any { "Day of week search banner" in it } }.performClick()
        val started = shadowOf(results).nextStartedActivity!!
        val prices = screens.open(DayOfWeekSearchActivity::class.java, started).requireViewById<RecyclerView>(R.id.list)
        assertTrue(screens.idleUntil { prices.childCount > 0 })
        assertTrue(texts(prices).toString(), texts(prices).any { it.startsWith("$") })
    }

    @Test
    fun theFeeSheetsBagMeasurementOpensTheBagScannerWhichWaitsWithNoArDevice() {
        searchAndWaitFor("Skyline American", leg("BOS", "JFK", LocalDate.now().plusDays(30)))

        // As the results' filters open the fee sheet; its bag measurement row starts the bag scanner.
        FeeAssistantBottomSheetFragment.show(results.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        FeeAssistantBottomSheetFragment.find(results.supportFragmentManager)!!.requireView()
            .findViewById<View>(R.id.talraLioContainer)!!.performClick()
        val started = shadowOf(results).nextStartedActivity ?: shadowOf(screens.app).nextStartedActivity
        val scannerName = started!!.component!!.className
        assertTrue(scannerName, scannerName.endsWith(".TalraLioActivity"))
        @Suppress("UNCHECKED_CAST")
        val scanner = screens.open(Class.forName(scannerName) as Class<FragmentActivity>, started)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Its scanning fragment shows the AR scene; with no AR device no frame comes, and the screen waits at its
        // start (idle): no floor hint's planes, and no points, box or logo in the scene.
        val scan = scanner.supportFragmentManager.findFragmentById(R.id.talraLioFragmentContainer) as ArFragment
        assertFalse(scanner.isFinishing)
        assertTrue(scan.isResumed && scan.arSceneView.isShown)
        assertNull(scan.arSceneView.arFrame)
        assertFalse(scan.arSceneView.planeRenderer.isVisible)
        assertTrue(scan.arSceneView.scene.children.isEmpty())
    }
}
