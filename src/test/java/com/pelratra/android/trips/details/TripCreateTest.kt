package com.pelratra.android.trips.details

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.endScreens
import com.pelratra.android.testing.texts
import com.pelratra.android.trips.TripSummariesIntentFactory
import com.pelratra.android.trips.summaries.activities.tripsummaries.TripSummariesFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import tripshare.TripShareRetrofitService

/**
 * Creating a trip, for a signed-in user, as the trips list opens its new-trip screen (its add menu item): the screen
 * takes the destination its place search gives back and the name written, its save creates the trip through the
 * stand-in and opens the new trip's details, and its result refreshes the trips list, which lists the new trip. The
 * account shares its new trips with someone, so the created trip is shared with them.
 */
@RunWith(RobolectricTestRunner::class)
// A tall phone, so that the trips' cards are laid out.
@Config(qualifiers = "w411dp-h1600dp")
class TripCreateTest {

    private val screens = AppScreens(session = "device-trip-create")
    private val app = screens.app
    private var list: ActivityController<MainActivity>? = null

    @After
    fun stop() {
        list?.let { endScreens(listOf(it)) }
        screens.close()
    }

    private fun tripsList(fragments: FragmentManager): TripSummariesFragment? =
        fragments.fragments.firstNotNullOfOrNull { it as? TripSummariesFragment ?: tripsList(it.childFragmentManager) }

    @Test
    fun aTripCreatedOnTheNewTripScreenIsListed() {
        assertTrue(screens.signIn("ines@example.com", "cork-oak-7"))
        screens.post("a/api/trips/v3/preferences/newTripShares/add", "email" to "joao@example.com", "editor" to "false")
        val controller = Robolectric.buildActivity(MainActivity::class.java, getKoin().get<TripSummariesIntentFactory>().buildIntent(app))
            .setup().also { list = it }
        val main = controller.get()
        assertTrue(screens.idleUntil { tripsList(main.supportFragmentManager)?.view != null })

        tripsList(main.supportFragmentManager)!!.onOptionsItemSelected(RoboMenuItem(R.id.actionbar_trips_add))
        val opened = shadowOf(main).nextStartedActivityForResult!!
        assertEquals(TripEditActivity::class.java.name, opened.intent.component!!.className)
        controller.pause()

        val edit = screens.open(TripEditActivity::class.java, opened.intent)
        // The destination as the place search gives back a place written by the user.
        edit.onActivityResult(app.resources.getInteger(R.integer.REQUEST_SMARTY_SOURCE), Activity.RESULT_OK,
            SmartyResultIntents.createCustomTextResult("Porto"))
        edit.findViewById<View>(R.id.tripName).let { (it as? TextView ?: (it as com.google.android.material.textfield.TextInputLayout).editText!!).setText("Porto in spring") }
        val saveButton = edit.findViewById<View>(R.id.saveButton)
        if (saveButton?.isShown == true) saveButton.performClick() else shadowOf(edit).clickMenuItem(R.id.save)

        assertTrue(screens.idleUntil { edit.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals(TripDetailsActivity::class.java.name, shadowOf(edit).nextStartedActivity?.component?.className)

        // The new trip screen's result, given as a phone gives it before the list resumes: it refreshes the list (a
        // sign-in just before can leave the list's next resume without its refresh).
        shadowOf(main).receiveResult(opened.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        val trips = main.findViewById<RecyclerView>(R.id.tripsSummariesRecyclerView)!!
        assertTrue(texts(trips).toString(), screens.idleUntil { "Porto in spring" in texts(trips) })
        val shares = getKoin().get<ApiServicesFactory>().newService(TripShareRetrofitService::class)
        assertEquals(listOf("joao@example.com"), runBlocking { shares.getSharingRecipients(0) }.map { it.emailAddress })
    }
}
