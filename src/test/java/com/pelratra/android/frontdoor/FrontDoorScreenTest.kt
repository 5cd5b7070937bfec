package com.pelratra.android.frontdoor

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.pelratra.android.R
import com.pelratra.android.appstartup.initialisers.FrontDoorInitializer
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams.FlightSearchAirportParamsBuilder
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The front door as MainActivity opens it (the main graph's start destination), with the app's Koin
 * modules and its travel services pointed at the stand-in: the feed that the stand-in works out for
 * the last flight search's origin shows in the front door's list, its carousel's title and items.
 */
@RunWith(RobolectricTestRunner::class)
// A tall phone, so that the list below the search form is laid out.
@Config(qualifiers = "w411dp-h1600dp")
class FrontDoorScreenTest {

    // A phone's start sets up WorkManager (the front door's update enqueues the engage feed's work); no work runs here.
    private val screens = AppScreens(workManager = true)
    private val app = screens.app

    @Before
    fun start() {
        // The app's start-up step that binds the front door's initial state (its stored vertical).
        runBlocking { getKoin().get<FrontDoorInitializer>().execute(null) }
    }

    @After
    fun stop() = screens.close()

    @Test
    fun theFrontDoorShowsTheFeedsCarouselOfFlightsFromTheLastSearchsOrigin() {
        // The last flight search left from Boston.
        val boston = FlightSearchAirportParamsBuilder().setAirportCode("BOS").setDisplayName("BOS").setSearchFormPrimary("BOS").build()
        SearchParamsStorage.saveFlightOrigin(app, SUBMITTED_REQUEST, boston)

        val activity = screens.open(MainActivity::class.java)
        fun shown(): List<String> = activity.findViewById<RecyclerView>(R.id.frontDoorRv)?.let { texts(it) }.orEmpty()

        screens.idleUntil { "New York" in shown() }
        val shown = shown()
        // The stand-in's cheapest fare from Boston is to New York.
        assertTrue(shown.toString(), "Cheap flights from Boston" in shown && "New York" in shown)
    }

    @Test
    fun anAcceptedUpdateStopsFollowingTheDownloadOnceItsFlowReturns() {
        // The Play Store offers an update (the Play library's own stand-in); the front door's update model follows it.
        val store = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
        val model = getKoin().get<InAppUpdateViewModel> { parametersOf(store) }
        model.handleInAppUpdate(UpdateState.RequestUpdate(store.appUpdateInfo.result), Robolectric.buildActivity(Activity::class.java).get())
        store.userAcceptsUpdate()
        model.updateDialogResponded(true)
        model.handleRequestCode(InAppUpdateViewModel.IN_APP_UPDATE_REQUEST_CODE)

        // The download starts after the update flow's result: the model no longer listens.
        store.downloadStarts()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(model.inAppUpdateState.value)
    }
}
