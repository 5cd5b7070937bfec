package com.pelratra.android.explore.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppModules
import app.network2.NetworkInfoProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pelratra.android.R
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.explore.ExploreIntentBuilder
import com.pelratra.android.explore.ExploreListViewFragment
import com.pelratra.android.explore.ExploreMapFragment
import com.pelratra.android.explore.filters.ExploreHorizontalFiltersFragment
import com.pelratra.android.explore.viewmodels.DestinationsViewModel
import com.pelratra.android.explore.viewmodels.ExploreDestinationViewModel
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.proxy
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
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

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn
    private var screen: ActivityController<MainActivity>? = null

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // A phone's Firebase provider starts Firebase; this build has no project.
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
        startKoin {
            androidContext(app)
            modules(AppModules.modules + module {
                single<ApiServicesFactory> { standIn.services() }
                single<NetworkInfoProvider> { proxy { name, _ -> name == "isDeviceOnline" } }
            })
        }
    }

    @After
    fun stop() {
        screen?.let { runCatching { it.pause().stop().destroy() } }
        getKoin().getOrNull<MainDatabase>()?.close()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        standIn.close()
    }

    private fun awaitTrue(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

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
        screen = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = screen!!.get()

        awaitTrue { find<ExploreMapFragment>(activity.supportFragmentManager)?.view != null }
        // The user turns the map to its list.
        find<ExploreMapFragment>(activity.supportFragmentManager)!!.requireView().findViewById<View>(R.id.pageToggleButton)!!.performClick()
        val listFragment = find<ExploreListViewFragment>(activity.supportFragmentManager)!!
        val list = listFragment.requireView().findViewById<RecyclerView>(R.id.rvExploreAnywhereList)!!
        awaitTrue { listFragment.isVisible && "Sydney" in destinations(list) }
        val before = destinations(list)
        assertTrue(before.toString(), listFragment.isVisible && "Sydney" in before && "New York" in before)

        // Opens the flight filter of the filter bar, picks non-stop and applies it.
        val filters = find<ExploreHorizontalFiltersFragment>(activity.supportFragmentManager)!!.requireView()
        val distanceFilter = filters.findViewById<ViewGroup>(R.id.distanceFilterView)!!
        val filterBar = filters as ViewGroup
        (0 until filterBar.childCount).map { filterBar.getChildAt(it) }
            .filter { it.javaClass.simpleName == "ExploreHorizontalFilterStatesView" }[2].performClick()
        awaitTrue { distanceFilter.visibility == View.VISIBLE }
        distanceFilter.findViewById<View>(R.id.nonStopStopLayout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (0 until distanceFilter.childCount).map { distanceFilter.getChildAt(it) }
            .single { it is TextView && it.id == View.NO_ID }.performClick()

        awaitTrue { "Sydney" !in destinations(list) && destinations(list).isNotEmpty() }
        val after = destinations(list)
        // Boston's non-stop destinations (under 3,000 km) stay; those farther away go.
        assertEquals(listOf("Chicago", "Miami", "New York", "Toronto"), after.sorted())
        assertTrue(before.size > after.size)
    }
}
