package com.pelratra.android.frontdoor.searchforms.packages

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.packagesearch.PackageDestinationType
import com.pelratra.android.R
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import com.pelratra.android.search.packages.model.DateRange
import com.pelratra.android.search.packages.model.ExactDatesStrategy
import com.pelratra.android.search.packages.model.StreamingPackageSearchRequest
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory
import com.pelratra.android.testing.AppScreens
import java.time.LocalDate
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The front door's packages form, embedded as the front door holds it, with the app's Koin modules and the travel
 * service stand-in: its search button starts the package search of the form, and the search, once its results page
 * is loaded, is among the form's recent searches.
 */
@RunWith(RobolectricTestRunner::class)
class PackageFormSearchTest {

    /** The front door's screen holds its embedded forms in its own layout, so each form is one of its child fragments. */
    class FrontDoorHost : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply { id = R.id.packageSearchForm }
    }

    private val screens = AppScreens(session = "package-form-device")

    @After
    fun stop() = screens.close()

    private val start = LocalDate.now().plusDays(20)
    private val request = StreamingPackageSearchRequest(
        origin = PackageSearchOriginParams(displayName = "Boston", searchFormPrimary = "Boston", airportCode = "BOS"),
        destination = PackageSearchDestinationParams(
            displayName = "Paris", searchFormPrimary = "Paris", cityId = "PAR", cityName = "Paris",
            locationID = "PAR", locationType = PackageDestinationType.CITY,
        ),
        adults = 2,
        ralviLorStrategy = ExactDatesStrategy(DateRange(start, start.plusDays(7))),
    )

    /** Shows the embedded form in the front door's place on a new screen, the front door having given it [request]. */
    private fun openForm(formContext: PackageSearchFormContext = PackageSearchFormContext.Request(request).withEmbedded(true)): Pair<FragmentActivity, PackageSearchFormViewModel> {
        val activity = screens.open(FragmentActivity::class.java)
        val form by activity.viewModel<PackageSearchFormViewModel>()
        form.updateContext(formContext)
        val host = FrontDoorHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.childFragmentManager.beginTransaction().add(R.id.packageSearchForm, PackageSearchFormEmbeddedFragment()).commitNow()
        screens.idleUntil { true }
        return activity to form
    }

    /** Taps the form's search button; the screen it opens. */
    private fun FragmentActivity.search(): Intent {
        findViewById<View>(R.id.startSearch)!!.performClick()
        screens.idleUntil { true }
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun theEmbeddedFormsSearchButtonStartsThePackageSearch() {
        val (activity, _) = openForm()
        assertEquals("Paris", activity.findViewById<TextView>(R.id.destination)!!.text.toString())

        val opened = activity.search()
        // The package results page (PackageSearchResultsWebViewActivity, internal to the app) with the form's search.
        assertEquals("com.pelratra.android.elvavo.results.list.packages.PackageSearchResultsWebViewActivity", opened.component!!.className)
        assertEquals(request, opened.getParcelableExtra<StreamingPackageSearchRequest>("KEY_REQUEST"))
    }

    @Test
    fun focusingTheDestinationPromptsForTheDestination() {
        // The front door's form with nothing picked yet.
        val (activity, _) = openForm(PackageSearchFormContext.FrontDoor(autoFocusPickupLocation = false))
        val origin = activity.findViewById<TextView>(R.id.origin)!!
        val destination = activity.findViewById<TextView>(R.id.destination)!!
        val originHint = origin.hint.toString()
        val destinationHint = destination.hint.toString()
        assertTrue(destination.requestFocus())
        screens.idleUntil { true }

        assertEquals(originHint, origin.hint.toString())
        assertNotEquals(destinationHint, destination.hint.toString())
    }

    @Test
    fun aSearchFromTheFormIsAmongItsRecentSearches() {
        assertTrue(screens.signIn("packages@example.com", "package-pass-1"))
        val opened = openForm().first.search()
        // The results screen loads the search's page from the travel service (its path alone: the app's server
        // setting names no host here), which records the search in the session's history.
        @Suppress("UNCHECKED_CAST")
        val results = screens.open(Class.forName(opened.component!!.className) as Class<Activity>, opened)
        val page = Uri.parse(shadowOf(results.findViewById<WebView>(R.id.webview)!!).lastLoadedUrl)
        val url = screens.standIn.url.toHttpUrl().newBuilder().encodedPath(page.encodedPath!!).encodedQuery(page.encodedQuery).build()
        screens.client.newCall(Request.Builder().url(url).build()).execute().close()

        // The form shown again loads the signed-in user's recent package searches into its autocomplete list.
        val (_, form) = openForm()
        fun recent() = (0 until form.smartyAdapter.itemCount).map { form.smartyAdapter.getItem(it) }.filterIsInstance<ApiPackageSearchHistory>()
        assertTrue(screens.idleUntil { recent().isNotEmpty() })
        val search = recent().single()
        assertEquals("Paris" to "BOS", search.destination to search.originCode)
        assertEquals(start to start.plusDays(7), search.startDate to search.endDate)
        assertEquals(2, search.adults)
    }
}
