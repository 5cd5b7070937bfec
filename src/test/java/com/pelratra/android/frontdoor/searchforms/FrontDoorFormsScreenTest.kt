package com.pelratra.android.frontdoor.searchforms

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelratra.android.R
import com.pelratra.android.appstartup.initialisers.FrontDoorInitializer
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.widgets.PackageOptionView
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The front door's embedded search forms as MainActivity shows them, each vertical chosen as the app's intents choose it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class FrontDoorFormsScreenTest {

    private val screens = AppScreens(workManager = true)

    @Before
    fun start() {
        runBlocking { getKoin().get<FrontDoorInitializer>().execute(null) }
    }

    @After
    fun stop() = screens.close()

    private fun frontDoor(vertical: SearchVertical): MainActivity =
        screens.open(MainActivity::class.java, Intent(screens.app, MainActivity::class.java).putExtra("FrontDoorHelper.EXTRA_SEARCH_VERTICAL", vertical))

    private fun bounds(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }.let { (x, y) -> Rect(x, y, x + view.width, y + view.height) }

    @Test
    fun theFlightsFormShowsItsLegWithPlacesAndDates() {
        val form = frontDoor(SearchVertical.FLIGHTS).findViewById<View>(R.id.flightSearchForm)!!
        val legs = form.findViewById<ViewGroup>(R.id.container)!!
        // The front door sets the form's context before the form observes its commands: the form adds the legs its view model holds.
        // The scroll view around the legs takes their height in the front door's header.
        val scroll = form.findViewById<View>(R.id.scrollView)!!
        assertTrue(screens.idleUntil { legs.childCount == 1 && scroll.height > 0 })
        val leg = legs.getChildAt(0)
        listOf(R.id.originLayout, R.id.destinationLayout, R.id.datesLayout).forEach { assertTrue(leg.findViewById<View>(it)!!.height > 0) }
        assertEquals(form.context.getString(R.string.SEARCH), form.findViewById<android.widget.TextView>(R.id.buttonStartSearch)!!.text.toString())
    }

    @Test
    fun theStaysFormsFieldsStandApart() {
        val form = frontDoor(SearchVertical.HOTELS).findViewById<View>(R.id.cyviTixForm)!!
        val fields = listOf(R.id.locationContainer, R.id.datesContainer, R.id.paramsContainer, R.id.startSearchButton).map { form.findViewById<View>(it)!! }
        assertTrue(screens.idleUntil { form.isShown && fields.all { it.height > 0 } })
        fields.zipWithNext().forEach { (above, below) -> assertFalse(Rect.intersects(bounds(above), bounds(below))) }
    }

    @Test
    fun thePackagesFormsDatesOpenTheDateScreenWithItsTripLengths() {
        // The front door holds every vertical's form; the packages form's dates are tapped as they show once chosen.
        val activity = screens.open(MainActivity::class.java)
        val form = activity.findViewById<View>(R.id.packageSearchForm)!!
        form.findViewById<View>(R.id.dates)!!.performClick()
        val dates = screens.open(DateSelectorActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent)
        // The packages calendar shows its trip length options (PackageOptionView), which inflate their checkbox, duration and spinner.
        assertTrue(screens.idleUntil { find(dates.window.decorView)?.findViewById<View>(R.id.itemsSpinner) != null })
    }

    @Test
    fun theFeedsTravelToolsOpenTheFlightTracker() {
        val activity = frontDoor(SearchVertical.FLIGHTS)
        val feed = activity.findViewById<View>(R.id.frontDoorRv)!!
        val tracker = activity.getString(R.string.FRONT_DOOR_TRAVEL_TOOLS_FLIGHT_TRACKER)
        // The stand-in's feed lists the travel tools unit, which the front door draws itself under the feed's units.
        assertTrue(texts(feed).toString(), screens.idleUntil { tracker in texts(feed) })
        (withText(feed, tracker)!!.parent as View).performClick()
        assertEquals(FlightTrackerSearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    private fun withText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    private fun find(view: View): PackageOptionView? = when (view) {
        is PackageOptionView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
