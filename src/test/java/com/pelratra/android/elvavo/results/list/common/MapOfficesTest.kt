package com.pelratra.android.elvavo.results.list.common

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di.AppModule2
import app.di.TripsFeatureModule
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.LatLngBounds
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.server.model.business.BusinessType
import com.pelratra.android.core.server.model.business.Server
import com.pelratra.android.core.user.login.UpgradeBadge
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.mainLooperSchedulers
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import offices.MapOfficesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerConfigProvider

/**
 * The company's offices on a business site's results map: once the camera rests, the offices
 * inside the shown corners load through the repository AppModule2 binds, from the travel service
 * stand-in (stubs/backend), for an account of the company example.com; a tapped pin selects its office.
 */
@RunWith(RobolectricTestRunner::class)
class MapOfficesTest {

    private lateinit var standIn: TravelServiceStandIn
    /**
     * The model is given schedulers tied to the main looper, so awaitTrue's idling of that looper
     * delivers the model's results.
     */
    private val schedulers = mainLooperSchedulers()

    @Before
    fun signIn() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val services = standIn.services(standIn.deviceSessionClient("offices-test"))
        // blockingGet finishes the sign-up before Koin starts, so the account exists when the
        // repository first fetches offices.
        services.newService(UpgradeBadge::class).doKayakSignup("ida@example.com", "differential", false).blockingGet()
        startKoin {
            modules(screenTestModule(), TripsFeatureModule.module, AppModule2.module, module {
                single<ApiServicesFactory> { services }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
        standIn.close()
    }

    @Test
    fun theOfficesInsideTheRestingMapLoadAndAPinSelectsOne() {
        // The proxy answers selectedServer with a Business-type server and returns null for every
        // other call.
        val businessSite = proxy<ServerConfigProvider> { name, _ -> if (name == "selectedServer") Server(type = BusinessType.Business) else null }
        // Only the offices-on-map flag reads true; every other boolean the proxy answers reads
        // false.
        val features = proxy<AppFeatureConfig> { name, _ -> name == "Feature_K4B_Offices_On_Map" }
        val model = MapOfficesViewModel(ApplicationProvider.getApplicationContext<Application>(), schedulers, businessSite,
            KoinJavaComponent.get(MapOfficesRepository::class.java), features, SavedStateHandle())

        model.onMapReady()
        // The camera stream is subscribed to on the io scheduler: give it that moment, as a map
        // reports its camera only after it is ready.
        Thread.sleep(500)
        // The bounds span 40 to 43 degrees north and 75 to 70 degrees west. The test expects
        // Boston Headquarters and Stamford Office inside them, in that order.
        model.onCameraIdle(LatLngBounds(LatLng(40.0, -75.0), LatLng(43.0, -70.0)))
        awaitTrue { model.officesModel.value is MapOfficesState.Success }
        assertEquals(listOf("Boston Headquarters", "Stamford Office"), (model.officesModel.value as MapOfficesState.Success).data.map { it.name })

        // Id "2" selects Stamford Office, as the next assertion shows.
        model.selectOffice("2")
        assertEquals("Stamford Office", (model.selectedOfficeState.value as MapSelectedOfficeState.SelectedOffice).office.name)
    }

    @Test
    fun aSelectedOfficeIsSelectedAgainWhenTheKilledProcessIsRestored() {
        val businessSite = proxy<ServerConfigProvider> { name, _ -> if (name == "selectedServer") Server(type = BusinessType.Business) else null }
        val features = proxy<AppFeatureConfig> { name, _ -> name == "Feature_K4B_Offices_On_Map" }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val repository = KoinJavaComponent.get<MapOfficesRepository>(MapOfficesRepository::class.java)
        val state = SavedStateHandle()
        val model = MapOfficesViewModel(app, schedulers, businessSite, repository, features, state)
        model.onMapReady()
        Thread.sleep(500)
        model.onCameraIdle(LatLngBounds(LatLng(40.0, -75.0), LatLng(43.0, -70.0)))
        awaitTrue { model.officesModel.value is MapOfficesState.Success }
        model.selectOffice("2")

        // The process is killed in the background: only the saved state's values reach the new model.
        val restored = MapOfficesViewModel(app, schedulers, businessSite, repository, features,
            SavedStateHandle(state.keys().associateWith { state.get<Any>(it) }))
        // The restored model repeats the same ready, camera and wait steps, because the
        // re-selection is checked only after its offices have loaded.
        restored.onMapReady()
        Thread.sleep(500)
        restored.onCameraIdle(LatLngBounds(LatLng(40.0, -75.0), LatLng(43.0, -70.0)))
        awaitTrue { restored.officesModel.value is MapOfficesState.Success }
        // The safe cast turns a missing selection into a null name, so the assertion reports a
        // mismatch instead of a ClassCastException.
        assertEquals("Stamford Office", (restored.selectedOfficeState.value as? MapSelectedOfficeState.SelectedOffice)?.office?.name)
    }

    private fun awaitTrue(condition: () -> Boolean) {
        // Each round checks the condition, idles the main looper so posted results are delivered,
        // then sleeps 10 ms to let background work go on, for at most 20 seconds.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // check throws IllegalStateException once the deadline passes with the condition still
            // false.
            check(System.currentTimeMillis() < deadline) { "condition not met" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
