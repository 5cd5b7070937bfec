package com.pelratra.android.explore.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.explore.ExploreIntentBuilder
import com.pelratra.android.explore.ExploreListViewFragment
import com.pelratra.android.explore.ExploreMapFragment
import com.pelratra.android.explore.filters.ExploreHorizontalFiltersFragment
import com.pelratra.android.explore.viewmodels.DestinationsViewModel
import com.pelratra.android.explore.viewmodels.ExploreDestinationViewModel
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.AppScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The explore screen as the app opens it (its ExploreIntentBuilder: the main screen at the explore
 * destination), with the app's Koin modules and its travel services pointed at the stand-in: the
 * stops filter of its filter bar, set to non-stop and applied, narrows the destinations its list
 * shows to those reached without a stop.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ExploreFiltersScreenTest {

    private val screens = AppScreens()
    private val app = screens.app

    @After
    fun stop() = screens.close()

    private fun <T : Fragment> find(fragments: FragmentManager, type: Class<T>): T? =
        fragments.fragments.firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: find(it.childFragmentManager, type) }

    private inline fun <reified T : Fragment> find(fragments: FragmentManager): T? = find(fragments, T::class.java)

    /** The destination cards the list holds, by name: a row of cards a country. */
    @Suppress("UNCHECKED_CAST")
    private fun destinations(list: RecyclerView): List<String> =
        (list.adapter as? DefaultMutableAnyAdapter<*>)?.getItems().orEmpty()
            .filterIsInstance<DestinationsViewModel>()
            .flatMap { row -> row.adapter.getItems().filterIsInstance<ExploreDestinationViewModel>().map { it.destinationName } }

    @Test
    fun applyingTheNonStopFilterNarrowsTheDestinationsShown() {
        // As the app opens its explore map, from Boston.
        val intent = getKoin().get<ExploreIntentBuilder>().buildIntent(app, ExploreRequest(airportCode = "BOS"))
        val activity = screens.open(MainActivity::class.java, intent)

        screens.idleUntil { find<ExploreMapFragment>(activity.supportFragmentManager)?.view != null }
        // The user turns the map to its list.
        find<ExploreMapFragment>(activity.supportFragmentManager)!!.requireView().findViewById<View>(R.id.pageToggleButton)!!.performClick()
        val listFragment = find<ExploreListViewFragment>(activity.supportFragmentManager)!!
        val list = listFragment.requireView().findViewById<RecyclerView>(R.id.rvExploreAnywhereList)!!
        screens.idleUntil { listFragment.isVisible && "Sydney" in destinations(list) }
        val before = destinations(list)
        assertTrue(before.toString(), listFragment.isVisible && "Sydney" in before && "New York" in before)

        // Opens the flight filter of the filter bar, picks non-stop and applies it.
        val filters = find<ExploreHorizontalFiltersFragment>(activity.supportFragmentManager)!!.requireView()
        val distanceFilter = filters.findViewById<ViewGroup>(R.id.distanceFilterView)!!
        val filterBar = filters as ViewGroup
        (0 until filterBar.childCount).map { filterBar.getChildAt(it) }
            .filter { it.javaClass.simpleName == "ExploreHorizontalFilterStatesView" }[2].performClick()
        screens.idleUntil { distanceFilter.visibility == View.VISIBLE }
        distanceFilter.findViewById<View>(R.id.nonStopStopLayout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (0 until distanceFilter.childCount).map { distanceFilter.getChildAt(it) }
            .single { it is TextView && it.id == View.NO_ID }.performClick()

        screens.idleUntil { "Sydney" !in destinations(list) && destinations(list).isNotEmpty() }
        val after = destinations(list)
        // Boston's non-stop destinations (under 3,000 km) stay; those farther away go.
        assertEquals(listOf("Chicago", "Miami", "New York", "Toronto"), after.sorted())
        assertTrue(before.size > after.size)
    }
}
