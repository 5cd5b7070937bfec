package com.pelratra.android.profile.bookingsites

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.appbase.user.model.BookingSite
import com.pelratra.android.profile.bookingsites.search.SearchBookingSitesActivity
import com.pelratra.android.testing.AppScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The profile preferences' booking sites screen as the preferences page opens it, with the app's Koin modules and its
 * travel services pointed at the stand-in: its preferred sites' search row opens the search screen (declared in the
 * manifest) with the sites the account may choose, which the search filters by name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class BookingSitesScreenTest {

    private val screens = AppScreens(session = "device-booking-sites")

    @After
    fun stop() = screens.close()

    @Test
    fun theSearchRowOpensTheSearchScreenWithTheSitesToChoose() {
        assertTrue(screens.signIn("ada@example.com", "analytical-engine"))
        val activity = screens.open(BookingSitesActivity::class.java, Intent(screens.app, BookingSitesActivity::class.java))
        val sites = activity.getViewModel<BookingSitesViewModel>()
        assertTrue(screens.idleUntil { sites.loadingViewVisibility.value == false })

        activity.findViewById<View>(R.id.searchPreferredBookingProviders)!!.performClick()
        assertTrue(screens.idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null })
        val next = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SearchBookingSitesActivity::class.java.name, next.intent.component?.className)
        assertEquals(activity.resources.getInteger(R.integer.REQUEST_SEARCH_PREFERRED_BOOKING_SITES), next.requestCode)
        // The app declares the screen, so the system can start it.
        assertNotNull(screens.app.packageManager.resolveActivity(next.intent, 0))
        val offered = next.intent.getParcelableArrayListExtra<BookingSite>(SearchBookingSitesActivity.EXTRA_BOOKING_SITES)!!
        assertTrue(offered.isNotEmpty())

        val search = screens.open(SearchBookingSitesActivity::class.java, next.intent)
        search.findViewById<EditText>(R.id.searchText)!!.setText(offered.first().name)
        val list = search.findViewById<RecyclerView>(R.id.bookingSites)!!
        assertTrue(screens.idleUntil { list.adapter?.itemCount == offered.count { it.name.contains(offered.first().name, true) } })
    }
}
