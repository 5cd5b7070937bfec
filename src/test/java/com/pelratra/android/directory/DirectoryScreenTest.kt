package com.pelratra.android.directory

import android.app.job.JobScheduler
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppResources
import com.pelratra.android.directory.airlinedetails.DirectoryAirlineDetailsActivity
import com.pelratra.android.directory.airlinedetails.DirectoryAirlineDetailsFragment
import com.pelratra.android.directory.airportdetails.DirectoryAirportDetailsActivity
import com.pelratra.android.directory.airportdetails.DirectoryAirportDetailsFragment
import com.pelratra.android.directory.terminalmaps.DirectoryTerminalMapActivity
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.proxy
import io.reactivex.rxjava3.schedulers.Schedulers
import locator.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.koin.dsl.module
import schedulers.SchedulersProvider

/**
 * The airport and airline directory as the app opens it (the trips screen's directory item, `DirectoryActivity.launch`),
 * with the app's Koin modules and its travel services pointed at the stand-in: the airports load into the list, the
 * typed filter narrows it, and a tapped airport's details screen shows its terminal maps as rows that open the
 * terminal map screen; the airlines load with their fees, and the selected airline's details show its fee cards, or
 * that it has none.
 */
@RunWith(RobolectricTestRunner::class)
class DirectoryScreenTest {

    /**
     * The jobs the device refuses run at once (BackgroundJobService's fallback), here on the main looper: after the
     * selection the screen posts has landed, as when the device's scheduler runs them later. On a background thread,
     * the airport details job would read the state before that post lands and post it back without the selection.
     */
    private val mainThread = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
    private val screens = AppScreens(null, false, module { single<SchedulersProvider> { proxy { _, _ -> mainThread } } })
    private val app = screens.app

    @Before
    fun refuseJobs() {
        // The device refuses the directory jobs (airports, airport details, airlines, the selected airline), so they run at once.
        val jobScheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        listOf(1460, 1461, 1462, 1464).forEach { shadowOf(jobScheduler).failOnJob(it) }
    }

    @After
    fun stop() = screens.close()

    /** Opens the directory from a screen, as the trips screen's menu does. */
    private fun openDirectory(): DirectoryActivity {
        DirectoryActivity.launch(screens.open(FragmentActivity::class.java))
        return screens.open(DirectoryActivity::class.java, shadowOf(app).nextStartedActivity)
    }

    /** The list's rows. */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    private fun code(row: View) = row.findViewById<TextView>(AppResources.IdResources.airportCode)!!.text.toString()

    @Test
    fun airportsListFilterAndTerminalMaps() {
        val directory = openDirectory()
        val listFragment = directory.supportFragmentManager.findFragmentById(AppResources.ViewIds.airportsFragment) as DirectoryAirportsFragment
        val list = listFragment.requireView().findViewById<RecyclerView>(AppResources.IdResources.list)!!
        assertTrue(screens.idleUntil { list.visibility == View.VISIBLE && list.childCount > 0 })
        val jfk = ServiceLocator.get(DirectoryStateLiveData::class.java).value!!.airports.first { it.airportCode == "JFK" }
        assertEquals("John F. Kennedy International", jfk.localizedAirportName)
        assertEquals("New York, US", jfk.localizedCityDisplay)

        val filter = directory.findViewById<EditText>(AppResources.ViewIds.filter)!!
        filter.setText("new york")
        assertEquals(listOf("EWR", "JFK", "LGA"), listFragment.filteredItems.map { it.airportCode }.sorted())
        assertTrue(screens.idleUntil { rows(list).map(::code).sorted() == listOf("EWR", "JFK", "LGA") })
        filter.setText("nowhere at all")
        assertEquals(View.VISIBLE, listFragment.requireView().findViewById<View>(AppResources.IdResources.allFiltered)!!.visibility)
        assertEquals(View.GONE, list.visibility)

        // The user taps New York's Kennedy airport: its details open, and its terminal maps load.
        filter.setText("new york")
        assertTrue(screens.idleUntil { rows(list).map(::code).sorted() == listOf("EWR", "JFK", "LGA") })
        rows(list).single { code(it) == "JFK" }.performClick()
        val opened = shadowOf(directory).nextStartedActivity
        assertEquals(DirectoryAirportDetailsActivity::class.java.name, opened.component!!.className)
        val detailsScreen = screens.open(DirectoryAirportDetailsActivity::class.java, opened)
        val details = detailsScreen.supportFragmentManager.findFragmentById(AppResources.ViewIds.airportDetailsFragment) as DirectoryAirportDetailsFragment
        val maps = details.requireView().findViewById<LinearLayout>(AppResources.IdResources.list)!!
        fun mapRows() = (0 until maps.childCount).mapNotNull { maps.getChildAt(it) as? TextView }
        val states = ServiceLocator.get(DirectoryStateLiveData::class.java)
        fun state() = states.value!!.let { "selected ${it.selectedAirport?.airportCode}, details ${it.airportDetails.map { d -> "${d.airportCode} ${d.loadState}" }}" }
        assertTrue(state(), screens.idleUntil { mapRows().isNotEmpty() })
        assertEquals(listOf("Terminal 1", "Terminal 4"), mapRows().map { it.text.toString() })
        assertEquals(View.GONE, details.requireView().findViewById<View>(AppResources.IdResources.noMaps)!!.visibility)
        mapRows()[1].performClick()
        assertEquals(DirectoryTerminalMapActivity::class.java.name, shadowOf(detailsScreen).nextStartedActivity.component!!.className)
    }

    @Test
    fun airlinesLoadAndTheSelectedAirlinesFeesShow() {
        // The directory screen loads the airlines with the airports; an airline picked there shows in the airline details.
        val directory = openDirectory()
        val airlines = ServiceLocator.get(NonNullDirectoryModelLiveData::class.java)
        assertTrue(screens.idleUntil { airlines.value?.loadState == com.pelratra.android.directory.model.LoadState.RECEIVED })
        directory.selectAirline("AA")
        assertTrue(screens.idleUntil { airlines.value?.selectedAirline?.airlineCode == "AA" })
        val detailsScreen = screens.open(DirectoryAirlineDetailsActivity::class.java)
        val view = (detailsScreen.supportFragmentManager.findFragmentById(AppResources.ViewIds.airlineDetailsFragment) as DirectoryAirlineDetailsFragment).requireView()
        fun shown(id: Int) = view.findViewById<View>(id)!!.visibility == View.VISIBLE
        // Its baggage and pet fees, no meal fees; the fees' disclosure, not the "no fees" text.
        val cards = listOf(AppResources.ViewIds.baggageCard, AppResources.ViewIds.petsCard, AppResources.ViewIds.mealsCard,
            AppResources.ViewIds.feeDisclosure, AppResources.ViewIds.noFees)
        assertTrue(screens.idleUntil { shown(AppResources.ViewIds.baggageCard) })
        assertEquals(listOf(true, true, false, true, false), cards.map(::shown))

        directory.selectAirline("DL")
        assertTrue(screens.idleUntil { shown(AppResources.ViewIds.noFees) })
        assertEquals(listOf(false, false, true), listOf(AppResources.ViewIds.baggageCard, AppResources.ViewIds.feeDisclosure,
            AppResources.ViewIds.noFees).map(::shown))
    }
}
