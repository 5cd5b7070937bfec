package com.pelratra.android.trips.wishlist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.features.FeaturesDataSource
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.explore.ExploreIntentBuilder
import com.pelratra.android.explore.ExploreListViewFragment
import com.pelratra.android.explore.ExploreMapFragment
import com.pelratra.android.explore.viewmodels.DestinationsViewModel
import com.pelratra.android.explore.viewmodels.ExploreDestinationViewModel
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.trips.summaries.TripSummariesController
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Saving a destination to the trips wishlist from the explore list (the main screen at the explore destination, as
 * its ExploreIntentBuilder opens it), signed in, with the wishlist feature on: the card's wishlist button saves the
 * city on the stand-in, which keeps it with the user's trips (the app's trips list then holds it as a wishlist trip)
 * and gives it back, so the card shows it saved; the button again removes it (the stand-in deletes the trip).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ExploreWishlistScreenTest {

    private val screens = AppScreens("device-explore-wishlist", false, module {
        single<AppFeatureConfig> {
            val config = get<FeaturesDataSource>().configInstance as AppFeatureConfig
            Proxy.newProxyInstance(AppFeatureConfig::class.java.classLoader, arrayOf(AppFeatureConfig::class.java)) { _, method, args ->
                if (method.name == "Feature_Trips_Wishlist") true else method.invoke(config, *args.orEmpty())
            } as AppFeatureConfig
        }
    })

    @After
    fun stop() = screens.close()

    @Test
    fun aDestinationSavedFromExploreIsKeptInTheWishlistAndRemoved() {
        assertTrue(screens.signIn("wren@example.com", "far-away-9"))
        val intent = getKoin().get<ExploreIntentBuilder>().buildIntent(screens.app, ExploreRequest(airportCode = "BOS"))
        val activity = screens.open(MainActivity::class.java, intent)
        screens.idleUntil { find<ExploreMapFragment>(activity.supportFragmentManager)?.view != null }
        find<ExploreMapFragment>(activity.supportFragmentManager)!!.requireView().findViewById<View>(R.id.pageToggleButton)!!.performClick()
        val listFragment = find<ExploreListViewFragment>(activity.supportFragmentManager)!!
        val list = listFragment.requireView().findViewById<RecyclerView>(R.id.rvExploreAnywhereList)!!

        assertTrue(screens.idleUntil { saved(list, "New York") == false && wishlistButton(list, "New York")?.isShown == true })
        wishlistButton(list, "New York")!!.performClick()
        assertTrue(screens.idleUntil { saved(list, "New York") == true })

        var wishlistTrips: List<String>? = null
        getKoin().get<TripSummariesController>().getWishlistTrips().subscribe { trips -> wishlistTrips = trips.map { it.tripName } }
        assertTrue(screens.idleUntil { wishlistTrips != null })
        assertEquals(listOf("New York"), wishlistTrips)

        wishlistButton(list, "New York")!!.performClick()
        assertTrue(screens.idleUntil { saved(list, "New York") == false })
    }

    private fun <T : Fragment> find(fragments: FragmentManager, type: Class<T>): T? =
        fragments.fragments.firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: find(it.childFragmentManager, type) }

    private inline fun <reified T : Fragment> find(fragments: FragmentManager): T? = find(fragments, T::class.java)

    private fun destinations(list: RecyclerView): List<ExploreDestinationViewModel> =
        (list.adapter as? DefaultMutableAnyAdapter<*>)?.getItems().orEmpty().filterIsInstance<DestinationsViewModel>()
            .flatMap { row -> row.adapter.getItems().filterIsInstance<ExploreDestinationViewModel>() }

    /** Whether the list shows the destination [name] saved to the wishlist; null while it shows no such card. */
    private fun saved(list: RecyclerView, name: String): Boolean? =
        destinations(list).firstOrNull { it.destinationName == name }?.exploreResult?.isAddedToWishlist()

    /** The wishlist button of the laid-out card of the destination [name], in its country's row; null while none is. */
    private fun wishlistButton(list: RecyclerView, name: String): View? =
        children(list).filterIsInstance<RecyclerView>().flatMap(::children)
            .firstOrNull { it.findViewById<TextView>(R.id.tvDestinationName)?.text?.toString() == name }
            ?.findViewById(R.id.wishlistContainer)

    private fun children(group: ViewGroup): List<View> = (0 until group.childCount).map(group::getChildAt)
}
