package com.pelratra.android.elvavo.results.list.hotel

import android.app.Application
import android.content.Intent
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
import com.pelratra.android.R
import com.pelratra.android.core.appstate.AppForegroundStateMonitor
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixResultsViewModel
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.frontdoor.searchforms.hotel.StaysSearchLauncher
import com.pelratra.android.search.common.ui.toolbar.SearchToolbarAction
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.testing.TravelServiceStandIn
import com.squareup.picasso.PicassoProvider
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sharing a stay search from its results screen, as the stays search form opens it, with the
 * app's Koin modules and its travel services pointed at the stand-in: once the poll names the
 * search's link, the inline toolbar offers its share, and the share opens the system chooser for a
 * text that holds the link.
 */
@RunWith(RobolectricTestRunner::class)
class StaySearchShareTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var standIn: TravelServiceStandIn

    @Before
    fun start() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").setApiKey("local").build())
        startKoin {
            androidContext(app)
            modules(
                AppModules.modules + module {
                    single<ApiServicesFactory> { standIn.services() }
                    // A phone's start attaches the process lifecycle (androidx.startup's ProcessLifecycleInitializer),
                    // which a test's app doesn't run: here the app is in the foreground, as while its screens show,
                    // where the stays search runs its jobs.
                    single { AppForegroundStateMonitor(LifecycleRegistry.createUnsafe(ProcessLifecycleOwner.get()).apply { currentState = Lifecycle.State.STARTED }) }
                },
            )
        }
        // Save-to-trips is off here, as the admin's overrides set it (StaySavedItemsDrawerTest opens
        // the screen with it on).
        getKoin().get<FeaturesManager2>().addOverride("mob-save-to-trips", false)
    }

    @After
    fun stop() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        standIn.close()
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun theToolbarsShareSharesTheStaySearchsLink() {
        val paris = StaysSearchRequestLocation(
            displayName = "Paris, France", searchFormPrimary = "Paris", locationType = LocationType.CITY,
            locationID = StaysSearchRequestLocationIDSimple("PAR"),
        )
        val checkIn = LocalDate.now().plusDays(20)
        val request = UIStaysSearchRequest(HotelsDatesData(checkIn, checkIn.plusDays(2)), paris, HotelsPTCData(1, 2, 0, emptyList()))

        // As the stays search form starts its search.
        val form = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val formFragment = Fragment()
        form.supportFragmentManager.beginTransaction().add(formFragment, "form").commitNow()
        getKoin().get<StaysSearchLauncher>().launch(formFragment, request, null, null, null)
        val activity = Robolectric.buildActivity(CyviTixResultsActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()

        // The inline toolbar's menu, as the toolbar collects it, offers the share once the poll
        // has named the search's link; its share button hands R.id.share on.
        val results = activity.getViewModel<CyviTixResultsViewModel>()
        var menu = emptyList<SearchToolbarAction>()
        val toolbar = CoroutineScope(Dispatchers.Main).launch { results.toolbarUiState.collect { menu = it.menuItems } }
        idleUntil { SearchToolbarAction.Share in menu }
        toolbar.cancel()
        assertTrue(menu.toString(), SearchToolbarAction.Share in menu)
        results.onMenuItemPressed(R.id.share)
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        assertNotNull("no share was started", chooser)
        val sent = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link goes on the selected server's address, which this build can't make out (the server
        // address pattern, regexServerUrl, is hidden), so the text is checked for the link itself.
        assertTrue(text, text.endsWith("/hotels/PAR/$checkIn/${checkIn.plusDays(2)}"))
    }
}
