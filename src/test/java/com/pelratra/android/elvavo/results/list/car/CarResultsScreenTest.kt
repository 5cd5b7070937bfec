package com.pelratra.android.elvavo.results.list.car

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppModules
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pelratra.android.R
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.results.filters.car.CarExposedRowLayout
import com.pelratra.android.elvavo.results.filters.car.StreamingCarFiltersActivity
import com.pelratra.android.frontdoor.searchforms.car.CarSearchLauncher
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.testing.TravelServiceStandIn
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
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
import search.results2.PageSource

/**
 * The car results screen as the car search form opens it (through the form's launcher), with the
 * app's Koin modules and its travel services pointed at the stand-in: the screen polls the search
 * and lists the city's agencies; a car class chosen in the filters it opens narrows them.
 */
@RunWith(RobolectricTestRunner::class)
class CarResultsScreenTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        // A phone creates the image library's provider, which hands it the app (Robolectric does not).
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // A phone starts Firebase (with local settings: the build has no Firebase project).
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
        startKoin {
            androidContext(app)
            modules(AppModules.modules + module { single<ApiServicesFactory> { standIn.services() } })
        }
        // The stand-in's server features switch the iris, server-driven car search on; the test
        // fetches none, so it sets them as the admin's feature overrides do.
        getKoin().get<FeaturesManager2>().addOverride("feature.mob-iris-cars-search", true)
        getKoin().get<FeaturesManager2>().addOverride("feature.android-cars-server-side-manipulation", true)
        // The saved items drawer of the results screens needs the stay row mapper
        // (StaysResultMapperImpl, still on not-yet-in.txt), so the save-to-trips feature is
        // turned off here as the admin's overrides do, until it comes into the build.
        getKoin().get<FeaturesManager2>().addOverride("mob-save-to-trips", false)
    }

    @After
    fun stop() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        standIn.close()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper until [done], for at most 20 seconds. */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun aSearchFromTheCarFormListsThePolledResults() {
        val list = openResults().findViewById<RecyclerView>(R.id.list)!!
        assertTrue(texts(list).toString(), "Empire Cars" in texts(list))
    }

    @Test
    fun choosingACarClassInTheFiltersNarrowsTheResults() {
        val results = openResults()
        val list = results.findViewById<RecyclerView>(R.id.list)!!
        waitFor { "Metro Rent" in texts(list) }

        // The results screen's filters button opens the car filters, where the user taps the
        // economy class (Empire Cars; Metro Rent rents SUVs).
        results.findViewById<View>(R.id.filters)!!.performClick()
        val filters = Robolectric.buildActivity(StreamingCarFiltersActivity::class.java, shadowOf(results).nextStartedActivity).setup().get()
        var economy: View? = null
        waitFor {
            economy = views(filters.window.decorView).firstOrNull { it is CarExposedRowLayout && "Economy" in texts(it) }
            economy != null
        }
        economy!!.performClick()

        waitFor { "Metro Rent" !in texts(list) }
        assertTrue(texts(list).toString(), "Empire Cars" in texts(list) && "Metro Rent" !in texts(list))
    }

    private fun openResults(): CarSearchResultsActivity {
        val newYork = CarSearchLocationParams.Builder().setDisplayName("New York").setSearchFormPrimary("New York").setCityId("NYC").build()
        val pickupDay = LocalDate.now().plusDays(10)
        val request = StreamingCarSearchRequest(newYork, pickupDay, LocalTime.NOON, newYork, pickupDay.plusDays(3), LocalTime.NOON, null, PageSource.FRONT_DOOR)

        // As the car search form starts its search.
        val form = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        getKoin().get<CarSearchLauncher>().launch(form, request, null, null, UUID.randomUUID())
        val intent = shadowOf(form).nextStartedActivity
        val activity = Robolectric.buildActivity(CarSearchResultsActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(R.id.list)!!
        waitFor { "Empire Cars" in texts(list) }
        return activity
    }
}
