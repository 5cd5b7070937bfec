package com.pelratra.android.trips.share

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.trips.TripDetailsIntentBuilder
import com.pelratra.android.trips.details.TripDetailsActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tripsapi.TripsDetailsRetrofitService

/**
 * Sharing a trip, for a signed-in user, as the trip details screen does: its share menu item opens the share sheet,
 * whose invite by email opens the invite sheet (both invite buttons labelled); the address typed there is invited through the stand-in, which keeps
 * the trip shared with it, and the invite sheet closes.
 */
@RunWith(RobolectricTestRunner::class)
// A tall phone, so that the trip's timeline is laid out.
@Config(qualifiers = "w411dp-h1600dp")
class TripShareScreenTest {

    private val screens = AppScreens(session = "device-trip-share-screen")
    private val app = screens.app

    @After
    fun stop() = screens.close()

    @Test
    fun aTripSharedFromItsShareMenuItemIsSharedWithTheInvitedAddress() {
        assertTrue(screens.signIn("ines@example.com", "tram-28-yellow"))
        val tripId = screens.post("trips/json/v3/edit/trip", "name" to "Rome", "startDate" to "2027-09-01", "endDate" to "2027-09-05")
            .getAsJsonObject("trip").get("encodedTripId").asString
        val details = screens.open(TripDetailsActivity::class.java, getKoin().get<TripDetailsIntentBuilder>().newIntent(app, tripId))
        val timeline = details.findViewById<RecyclerView>(R.id.tripDetailRecyclerView)!!
        assertTrue(screens.idleUntil { (timeline.adapter?.itemCount ?: 0) > 0 })

        val share = shadowOf(details).optionsMenu!!.findItem(R.id.actionbar_tripdetails_share)!!
        assertTrue(screens.idleUntil { share.isVisible })
        shadowOf(details).optionsMenu.performIdentifierAction(R.id.actionbar_tripdetails_share, 0)
        val fragment = details.supportFragmentManager.findFragmentByTag("TripDetailsFragment")!!
        var sheet: DialogFragment? = null
        assertTrue(screens.idleUntil {
            sheet = fragment.childFragmentManager.findFragmentByTag("TripShareBottomSheet") as DialogFragment?
            sheet?.view?.isShown == true
        })

        // Each invite button shows its word, so that a user can tell it from the sheet's other rows.
        val inviteByEmail = sheet!!.requireView().findViewById<TextView>(R.id.inviteByEmailButton)!!
        assertTrue(inviteByEmail.text.isNotBlank())
        inviteByEmail.performClick()
        var invite: DialogFragment? = null
        assertTrue(screens.idleUntil {
            invite = sheet!!.childFragmentManager.findFragmentByTag("TripShareViaEmailBottomSheet") as DialogFragment?
            invite?.view?.isShown == true
        })
        invite!!.requireView().findViewById<EditText>(R.id.travellerEmailEditText)!!.setText("ana@example.com")
        val inviteButton = invite!!.requireView().findViewById<TextView>(R.id.inviteButton)!!
        assertTrue(inviteButton.text.isNotBlank())
        inviteButton.performClick()

        val service = getKoin().get<TripsDetailsRetrofitService>()
        val shared = { runBlocking { service.getTrip(tripId, emptyMap()) }.trip.tripShares.orEmpty().map { it.emailAddress } }
        assertTrue(screens.idleUntil { "ana@example.com" in shared() })
        assertEquals(listOf("ana@example.com"), shared())
        assertTrue(screens.idleUntil { invite!!.isRemoving || !invite!!.isAdded })
    }
}
