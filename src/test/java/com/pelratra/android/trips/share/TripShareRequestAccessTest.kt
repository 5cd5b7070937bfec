package com.pelratra.android.trips.share

import android.widget.Button
import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.linking.TripsDeepLinkIntentFactory
import com.pelratra.android.trips.share.fragments.TripShareRequestAccessDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * Another user's trip, opened from its shared link by a signed-in user it is not shared with: the
 * stand-in gives the trip with no permission, the trip details screen shows the sheet asking its
 * owner for access, and the sheet's request button sends the request, which the stand-in takes
 * (the screen then tells that the request was sent).
 */
@RunWith(RobolectricTestRunner::class)
class TripShareRequestAccessTest {

    private val screens = AppScreens(session = "device-request-access")
    private val app = screens.app

    @After
    fun stop() = screens.close()

    @Test
    fun aTripTheUserMayNotSeeAsksItsOwnerForAccess() {
        val owner = screens.standIn.deviceSessionClient("trip-owner")
        val trip = screens.post("trips/json/v3/edit/trip", "name" to "Kyoto", "startDate" to "2027-04-01", "endDate" to "2027-04-06", from = owner).getAsJsonObject("trip")
        assertTrue(screens.signIn("ren@example.com", "maple-leaf"))

        // As the trip's shared link opens it.
        val intent = getKoin().get<TripsDeepLinkIntentFactory>()
            .newIntentToTripDetail(app, trip.get("encodedTripId").asString, trip.get("tripHash").asString)
        val activity = screens.open(TripDetailsActivity::class.java, intent)
        assertTrue(screens.idleUntil { TripShareRequestAccessDialog.findWith(activity.supportFragmentManager)?.view != null })
        val button = TripShareRequestAccessDialog.findWith(activity.supportFragmentManager)!!
            .requireView().requireViewById<Button>(R.id.requestAccessBtn)
        assertEquals(app.getString(R.string.REQUEST_ACCESS), button.text.toString())

        button.performClick()
        assertTrue(screens.idleUntil { activity.supportFragmentManager.findFragmentByTag("TripShareRequestSentDialog.TAG") != null })
    }
}
