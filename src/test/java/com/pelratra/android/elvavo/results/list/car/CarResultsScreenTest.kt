package com.pelratra.android.elvavo.results.list.car

import android.graphics.Rect
import android.os.Parcelable
import android.provider.Settings
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.results.details.car.StreamingCarResultDetailsActivity
import com.pelratra.android.elvavo.results.filters.car.CarExposedRowLayout
import com.pelratra.android.elvavo.results.filters.car.StreamingCarFiltersActivity
import com.pelratra.android.elvavo.results.list.common.SearchLoadingIndicator
import com.pelratra.android.frontdoor.searchforms.car.CarSearchLauncher
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import java.time.LocalDate
import java.time.LocalTime
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import search.results2.PageSource

/**
 * The car results screen as the car search form opens it (through the form's launcher), with the
 * app's Koin modules and its travel services pointed at the stand-in: the screen polls the search
 * and lists the city's agencies, each row naming its car; a car class chosen in the filters it opens (once) narrows them; a tapped
 * result opens its details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class CarResultsScreenTest {

    private val screens = AppScreens()

    @Before
    fun start() {
        // The stand-in's server features switch the iris, server-driven car search on; the test
        // fetches none, so it sets them as the admin's feature overrides do.
        getKoin().get<FeaturesManager2>().addOverride("feature.mob-iris-cars-search", true)
        getKoin().get<FeaturesManager2>().addOverride("feature.android-cars-server-side-manipulation", true)
    }

    @After
    fun stop() = screens.close()

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun aSearchFromTheCarFormListsThePolledResults() {
        val list = openResults().findViewById<RecyclerView>(R.id.list)!!
        assertTrue(texts(list).toString(), "Empire Cars" in texts(list))
        // Each row names its car, from the result's vehicle detail.
        assertTrue(texts(list).toString(), "Renault Clio" in texts(list))
    }

    @Test
    fun choosingACarClassInTheFiltersNarrowsTheResults() {
        val results = openResults()
        val list = results.findViewById<RecyclerView>(R.id.list)!!
        screens.idleUntil { "Metro Rent" in texts(list) }

        // The results screen's filters button opens the car filters once, where the user taps the
        // economy class (Empire Cars; Metro Rent rents SUVs), a row on the screen.
        val economy = economyRow(results)
        assertTrue(economy.getGlobalVisibleRect(Rect()))
        economy.performClick()

        // While the filtered search runs the list may show neither (its rows are reloaded), so the wait is for the
        // filtered list itself.
        screens.idleUntil { "Empire Cars" in texts(list) && "Metro Rent" !in texts(list) }
        assertTrue(texts(list).toString(), "Empire Cars" in texts(list) && "Metro Rent" !in texts(list))
    }

    @Test
    fun aCarClassLeavingOneResultListsItOnce() {
        val results = openResults()
        val list = results.findViewById<RecyclerView>(R.id.list)!!
        screens.idleUntil { "Metro Rent" in texts(list) }
        economyRow(results).performClick()

        // One result left adds the no-or-low section below it, whose top cars must not repeat it.
        screens.idleUntil { "Metro Rent" !in texts(list) && "Cars no or low results count one filter: 1" in texts(list) }
        assertEquals(texts(list).toString(), 1, texts(list).count { it == "Empire Cars" })
    }

    @Test
    fun aTappedResultOpensItsDetails() {
        val results = openResults()
        val list = results.findViewById<RecyclerView>(R.id.list)!!
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { "Empire Cars" in texts(it) }
        row.findViewById<View>(R.id.carResultListItem)!!.performClick()

        // The details screen shows the tapped result at once, then its details poll's answer for it.
        val details = screens.open(StreamingCarResultDetailsActivity::class.java, shadowOf(results).nextStartedActivity)
        val shown = details.state.value.result!!
        assertEquals("Empire Cars", shown.agency.name)
        assertTrue(screens.idleUntil { details.state.value.details?.resultId == shown.resultId })
    }

    @Test
    fun anIndicatorSavedWhileFinishingCompletesOnceRestored() {
        val results = openResults()
        val indicator = results.findViewById<SearchLoadingIndicator>(R.id.progressIndicatorNew)!!
        Settings.Global.putFloat(results.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        results.updateProgressIndicator(SearchLoadingIndicator.Action.START)
        results.updateProgressIndicator(SearchLoadingIndicator.Action.END)
        val saved = SparseArray<Parcelable>()
        indicator.saveHierarchyState(saved)

        // The rebuilt screen's indicator, in the same place, gets the saved state.
        val parent = indicator.parent as ViewGroup
        val rebuilt = SearchLoadingIndicator(results).apply { id = R.id.progressIndicatorNew }
        parent.addView(rebuilt, parent.indexOfChild(indicator))
        parent.removeView(indicator)
        rebuilt.restoreHierarchyState(saved)

        assertTrue(screens.idleUntil { rebuilt.hidden() })
    }

    /** Opens the car filters from the results screen's filters button (once) and gives the economy class row. */
    private fun economyRow(results: CarSearchResultsActivity): View {
        results.findViewById<View>(R.id.filters)!!.performClick()
        val filters = screens.open(StreamingCarFiltersActivity::class.java, shadowOf(results).nextStartedActivity)
        assertNull(shadowOf(results).nextStartedActivity)
        var economy: View? = null
        screens.idleUntil {
            economy = views(filters.window.decorView).firstOrNull { it is CarExposedRowLayout && "Economy" in texts(it) }
            economy != null
        }
        return economy!!
    }

    private fun openResults(): CarSearchResultsActivity {
        val newYork = CarSearchLocationParams.Builder().setDisplayName("New York").setSearchFormPrimary("New York").setCityId("NYC").build()
        val pickupDay = LocalDate.now().plusDays(10)
        val request = StreamingCarSearchRequest(newYork, pickupDay, LocalTime.NOON, newYork, pickupDay.plusDays(3), LocalTime.NOON, null, PageSource.FRONT_DOOR)

        // As the car search form starts its search.
        val form = screens.open(FragmentActivity::class.java)
        getKoin().get<CarSearchLauncher>().launch(form, request, null, null, UUID.randomUUID())
        val intent = shadowOf(form).nextStartedActivity
        val activity = screens.open(CarSearchResultsActivity::class.java, intent)

        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        screens.idleUntil { "Empire Cars" in texts(list) }
        return activity
    }
}
