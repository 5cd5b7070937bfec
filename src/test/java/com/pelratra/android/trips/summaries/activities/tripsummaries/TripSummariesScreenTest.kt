package com.pelratra.android.trips.summaries.activities.tripsummaries

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.pelratra.android.R
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.user.login.LoginResponse
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import com.pelratra.android.trips.TripSummariesIntentFactory
import com.pelratra.android.trips.details.TripEditActivity
import okhttp3.CookieJar
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The trips list as the app opens it (its TripSummariesIntentFactory: the main screen at the trips
 * destination), with the app's Koin modules and its travel services pointed at the stand-in: a
 * signed-in user's trips, kept by the stand-in, are fetched into the empty list and shown by name,
 * and another user's trip is not.
 */
@RunWith(RobolectricTestRunner::class)
// A tall phone, so that both trips' cards are laid out.
@Config(qualifiers = "w411dp-h1600dp")
class TripSummariesScreenTest {

    private val screens = AppScreens(session = "device-trips-list")
    private val app = screens.app

    @After
    fun stop() = screens.close()

    @Test
    fun theTripsListShowsTheSignedInUsersTrips() {
        assertTrue(screens.signIn("ines@example.com", "cork-oak-7"))
        screens.post("trips/json/v3/edit/trip", "name" to "Porto weekend", "startDate" to "2027-06-04", "endDate" to "2027-06-07")
        screens.post("trips/json/v3/edit/trip", "name" to "Azores hiking", "startDate" to "2027-08-10", "endDate" to "2027-08-20")
        val other = screens.standIn.deviceSessionClient("another-device")
        screens.post("trips/json/v3/edit/trip", "name" to "Someone else's trip", "startDate" to "2027-06-01", "endDate" to "2027-06-03", from = other)

        // As the app opens its trips list.
        val intent = getKoin().get<TripSummariesIntentFactory>().buildIntent(app)
        val activity = screens.open(MainActivity::class.java, intent)

        var list: RecyclerView? = null
        screens.idleUntil {
            list = activity.findViewById(R.id.tripsSummariesRecyclerView)
            list?.let { "Porto weekend" in texts(it) && "Azores hiking" in texts(it) } == true
        }
        val shown = list?.let { texts(it) }.orEmpty()
        assertTrue(shown.toString(), "Porto weekend" in shown && "Azores hiking" in shown)
        assertFalse(shown.toString(), "Someone else's trip" in shown)
    }

    @Test
    fun aSignedOutUserGetsTheGetStartedCardsThenTheTripsOnceSignedIn() {
        // An account, with a trip, made on another device.
        val other = screens.standIn.deviceSessionClient("another-device")
        screens.post("k/run/auth/signup", "email" to "ines@example.com", "password" to "cork-oak-7", "optin" to "false", from = other)
        screens.post("trips/json/v3/edit/trip", "name" to "Porto weekend", "startDate" to "2027-06-04", "endDate" to "2027-06-07", from = other)

        val activity = screens.open(MainActivity::class.java, getKoin().get<TripSummariesIntentFactory>().buildIntent(app))
        val list = activity.findViewById<RecyclerView>(R.id.tripsSummariesRecyclerView)!!
        val card = app.getString(R.string.TRIPS_ON_BOARDING_TRAVEL_LIKE_AN_EXPERT)
        assertTrue(texts(list).toString(), screens.idleUntil { card in texts(list) && list.findViewById<android.view.View>(R.id.getStartedButton) != null })

        // Signed in on this device as the password login does it: the list reloads with the account's trip.
        val answer = screens.post("k/run/auth/login", "email" to "ines@example.com", "password" to "cork-oak-7", "mobile" to "true")
        val url = screens.standIn.url.toHttpUrl()
        getKoin().get<CookieJar>().saveFromResponse(url, screens.client.cookieJar.loadForRequest(url).filter { it.name == "token" })
        getKoin().get<LoginController>().loginFromUserInfoResponse(Gson().fromJson(answer, LoginResponse::class.java), false, null, null)
        assertTrue(texts(list).toString(), screens.idleUntil { "Porto weekend" in texts(list) })
    }

    @Test
    fun theTripsListsAddTripItemOpensTheNewTripScreen() {
        assertTrue(screens.signIn("ines@example.com", "cork-oak-7"))
        val activity = screens.open(MainActivity::class.java, getKoin().get<TripSummariesIntentFactory>().buildIntent(app))

        // The list's toolbar is the screen's action bar, with the list's menu.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)!!
        assertTrue(screens.idleUntil { toolbar.menu.findItem(R.id.actionbar_trips_add)?.isVisible == true })
        toolbar.menu.performIdentifierAction(R.id.actionbar_trips_add, 0)
        assertEquals(TripEditActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
