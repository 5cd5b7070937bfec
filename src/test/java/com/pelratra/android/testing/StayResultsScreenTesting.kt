package com.pelratra.android.testing

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.di.AppModules
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.pelratra.android.core.appstate.AppForegroundStateMonitor
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.elvavo.results.list.hotel.CyviTixResultsActivity
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchLauncher
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import java.time.LocalDate
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The stay results screen as the stays search form opens it, with the app's Koin modules (and
 * [overrides]) and its travel services pointed at the stand-in. A phone's start attaches the process
 * lifecycle (androidx.startup's ProcessLifecycleInitializer), which a test's app doesn't run: here
 * the app is in the foreground, as while its screens show, where the stays search runs its jobs.
 * [close] ends the screens it opened, as leaving them would, before Koin stops, so that nothing of
 * theirs goes on into a later test of the JVM.
 */
class StayResultsScreen(vararg overrides: Module) : AutoCloseable {

    val app: Application = ApplicationProvider.getApplicationContext()
    private val standIn = TravelServiceStandIn()
    private val screens = mutableListOf<ActivityController<*>>()

    init {
        System.setProperty("isUnitTest", "true")
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
        startKoin {
            androidContext(app)
            modules(
                AppModules.modules + module {
                    single<ApiServicesFactory> { standIn.services() }
                    single { AppForegroundStateMonitor(LifecycleRegistry.createUnsafe(ProcessLifecycleOwner.get()).apply { currentState = Lifecycle.State.STARTED }) }
                } + overrides,
            )
        }
    }

    /** A search of [nights] nights, three weeks ahead, for two adults in one room in the city [cityId]. */
    fun request(cityId: String, displayName: String, nights: Long): UIStaysSearchRequest {
        val place = StaysSearchRequestLocation(
            displayName = displayName, searchFormPrimary = displayName.substringBefore(','), locationType = LocationType.CITY,
            locationID = StaysSearchRequestLocationIDSimple(cityId),
        )
        val checkIn = LocalDate.now().plusDays(20)
        return UIStaysSearchRequest(HotelsDatesData(checkIn, checkIn.plusDays(nights)), place, HotelsPTCData(1, 2, 0, emptyList()))
    }

    /** Starts the search as the stays search form does and opens the results screen it starts. */
    fun open(request: UIStaysSearchRequest): CyviTixResultsActivity {
        val form = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }.get()
        val formFragment = Fragment()
        form.supportFragmentManager.beginTransaction().add(formFragment, "form").commitNow()
        getKoin().get<StaysSearchLauncher>().launch(formFragment, request, null, null, null)
        return Robolectric.buildActivity(CyviTixResultsActivity::class.java, shadowOf(form).nextStartedActivity)
            .setup().also { screens += it }.get()
    }

    /** Opens the screen that [from] started last, as the phone would; [close] ends it too. */
    fun <T : Activity> follow(from: Activity, screen: Class<T>): T =
        Robolectric.buildActivity(screen, shadowOf(from).nextStartedActivity).setup().also { screens += it }.get()

    fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    override fun close() {
        screens.asReversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        standIn.close()
    }
}
