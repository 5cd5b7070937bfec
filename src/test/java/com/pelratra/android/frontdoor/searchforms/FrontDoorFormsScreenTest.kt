/*
 * Opens MainActivity under Robolectric and drives its embedded search forms as a user would. It
 * checks fields for size and overlap, steps through the guest and traveller sheets, and opens date
 * screens from the intent the form starts, feeding their result back by hand. Robolectric does not
 * launch the activities the app starts, so each test reads the started intent from the activity's
 * shadow and opens it itself. Small view-tree searches at the end find texts, stepper counts and
 * the package option view, while screens.idleUntil waits out each asynchronous step.
 */
package com.pelratra.android.frontdoor.searchforms

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.appstartup.initialisers.FrontDoorInitializer
import com.pelratra.android.common.calendar.legacy.ui.adapter.CalendarAdapter
import com.pelratra.android.dateselector.DateSelectorActivity
import com.pelratra.android.dateselector.cars.CarDateSelectorParameters
import com.pelratra.android.dateselector.cars.CarDateSelectorViewModel
import com.pelratra.android.dateselector.cars.CarPriceHeatMapParametersFactory
import com.pelratra.android.dateselector.widgets.PackageOptionView
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormViewModel
import com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormViewModel
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import com.pelratra.android.tracking.lannenex.CalendarEvent
import app.datetime.epochMillisFromLocalDate
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The front door's embedded search forms as MainActivity shows them, each vertical chosen as the app's intents choose it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class FrontDoorFormsScreenTest {

    private val screens = AppScreens(workManager = true)

    /**
     * Runs before any test opens MainActivity.
     */
    @Before
    fun start() {
        runBlocking { getKoin().get<FrontDoorInitializer>().execute(null) }
    }

    @After
    fun stop() = screens.close()

    /**
     * The vertical goes in as an enum extra under this exact key string; tests that need no
     * particular vertical open MainActivity without it.
     */
    private fun frontDoor(vertical: SearchVertical): MainActivity =
        screens.open(MainActivity::class.java, Intent(screens.app, MainActivity::class.java).putExtra("FrontDoorHelper.EXTRA_SEARCH_VERTICAL", vertical))

    /**
     * Gives a view's screen rectangle from its on-screen position and size: a view at (16, 400),
     * 379 by 56, gives Rect(16, 400, 395, 456).
     */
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
        // Each of the leg's three rows must be laid out with a nonzero height, not merely be
        // present.
        listOf(R.id.originLayout, R.id.destinationLayout, R.id.datesLayout).forEach { assertTrue(leg.findViewById<View>(it)!!.height > 0) }
        assertEquals(form.context.getString(R.string.SEARCH), form.findViewById<android.widget.TextView>(R.id.buttonStartSearch)!!.text.toString())
    }

    @Test
    fun theStaysFormsFieldsStandApart() {
        val form = frontDoor(SearchVertical.HOTELS).findViewById<View>(R.id.cyviTixForm)!!
        val fields = listOf(R.id.locationContainer, R.id.datesContainer, R.id.paramsContainer, R.id.startSearchButton).map { form.findViewById<View>(it)!! }
        assertTrue(screens.idleUntil { form.isShown && fields.all { it.height > 0 } })
        // Checks consecutive pairs: location over dates, dates over options, options over the
        // button. Rect.intersects needs a real overlap, so fields that only share an edge still
        // pass.
        fields.zipWithNext().forEach { (above, below) -> assertFalse(Rect.intersects(bounds(above), bounds(below))) }
    }

    @Test
    fun theStaysFormsGuestsSheetGivesBackTheRoomsAndGuestsPicked() {
        val activity = frontDoor(SearchVertical.HOTELS)
        val form = activity.findViewById<View>(R.id.cyviTixForm)!!
        assertTrue(screens.idleUntil { form.findViewById<View>(R.id.searchOptions)?.isShown == true })
        form.findViewById<View>(R.id.searchOptions)!!.performClick()
        // The sheet's steppers: one room, one adult and one child more, then the child's age from its row.
        assertTrue(screens.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.roomsView) != null })
        val sheet = ShadowDialog.getLatestDialog()
        // One tap on each increment, from the form's starting counts, leaves 2 rooms, 3 adults and
        // 1 child, the values checked below.
        listOf(R.id.roomsView, R.id.adultsView, R.id.childrenView).forEach { sheet.findViewById<View>(it)!!.findViewById<View>(R.id.incrementButton)!!.performClick() }
        val missing = activity.getString(R.string.HOTEL_SEARCH_OPTIONS_CHILD_AGE_MISSING)
        // Adding a child adds a row whose age is missing; the row holding that text takes the tap
        // and opens a second dialog listing the ages.
        assertTrue(screens.idleUntil { withText(sheet.window!!.decorView, missing) != null })
        (withText(sheet.window!!.decorView, missing)!!.parent as View).performClick()
        val eight = activity.resources.getQuantityString(R.plurals.HOTEL_SEARCH_OPTIONS_CHILD_YEARS, 8, 8)
        // Waits for a dialog other than the sheet, the age picker, that holds the eight-years
        // option.
        assertTrue(screens.idleUntil { ShadowDialog.getLatestDialog() != sheet && withText(ShadowDialog.getLatestDialog().window!!.decorView, eight) != null })
        (withText(ShadowDialog.getLatestDialog().window!!.decorView, eight)!!.parent as View).performClick()
        sheet.findViewById<View>(R.id.done)!!.performClick()

        // The HotelSearchFormViewModel held by the activity is compared as a whole against 2, 3, 1
        // and the age "8" as a string.
        val stays = activity.getViewModel<HotelSearchFormViewModel>()
        assertTrue(screens.idleUntil { stays.getPTCData() == HotelsPTCData(2, 3, 1, listOf("8")) })
        // Opened again, the sheet shows the form's counts, and its Done can be tapped.
        form.findViewById<View>(R.id.searchOptions)!!.performClick()
        // The reopened sheet takes its counts from the form, so the new dialog must show 2, 3 and
        // 1.
        assertTrue(screens.idleUntil { counts(ShadowDialog.getLatestDialog(), R.id.roomsView, R.id.adultsView, R.id.childrenView) == listOf("2", "3", "1") })
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.done)!!.isEnabled)
    }

    @Test
    fun thePackagesFormsTravelersSheetGivesBackTheAdultsAndChildPicked() {
        // The front door holds every vertical's form; the packages form's travellers field is tapped as the dates are above.
        val activity = screens.open(MainActivity::class.java)
        activity.findViewById<View>(R.id.packageSearchForm)!!.findViewById<View>(R.id.travellerOptions)!!.performClick()
        // The sheet's steppers: one adult and one child more, then the child's age (6 at first) from its row.
        assertTrue(screens.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.adultsView) != null })
        val sheet = ShadowDialog.getLatestDialog()
        // It opens with the form's counts, two adults and no child, and an adult can be taken off.
        assertTrue(screens.idleUntil { counts(sheet, R.id.adultsView, R.id.childrenView) == listOf("2", "0") })
        assertTrue(sheet.findViewById<View>(R.id.adultsView)!!.findViewById<View>(R.id.decrementButton)!!.isEnabled)
        listOf(R.id.adultsView, R.id.childrenView).forEach { sheet.findViewById<View>(it)!!.findViewById<View>(R.id.incrementButton)!!.performClick() }
        // One increment each turns 2 and 0 into 3 and 1.
        assertTrue(screens.idleUntil { counts(sheet, R.id.adultsView, R.id.childrenView) == listOf("3", "1") })
        fun years(age: Int) = activity.resources.getQuantityString(R.plurals.HOTEL_SEARCH_OPTIONS_CHILD_YEARS, age, age)
        // The row is found by its six-years text, so this wait also proves the default age.
        assertTrue(screens.idleUntil { withText(sheet.window!!.decorView, years(6)) != null })
        (withText(sheet.window!!.decorView, years(6))!!.parent as View).performClick()
        assertTrue(screens.idleUntil { ShadowDialog.getLatestDialog() != sheet && withText(ShadowDialog.getLatestDialog().window!!.decorView, years(8)) != null })
        (withText(ShadowDialog.getLatestDialog().window!!.decorView, years(8))!!.parent as View).performClick()
        sheet.findViewById<View>(R.id.done)!!.performClick()

        val packages = activity.getViewModel<PackageSearchFormViewModel>()
        // Packages keep the ages as integers, unlike the stays' strings; the expected pair is 3
        // adults with one child aged 8.
        assertTrue(screens.idleUntil { packages.getPtcDelegate().let { it.adultsCount to it.childAges } == 3 to listOf(8) })
    }

    @Test
    fun thePackagesFormsDatesOpenTheDateScreenWithItsTripLengths() {
        // The front door holds every vertical's form; the packages form's dates are tapped as they show once chosen.
        val activity = screens.open(MainActivity::class.java)
        val form = activity.findViewById<View>(R.id.packageSearchForm)!!
        form.findViewById<View>(R.id.dates)!!.performClick()
        // The form starts DateSelectorActivity for a result; the test opens it from that recorded
        // intent, since Robolectric does not launch it.
        val dates = screens.open(DateSelectorActivity::class.java, shadowOf(activity).nextStartedActivityForResult.intent)
        // The packages calendar shows its trip length options (PackageOptionView), which inflate their checkbox, duration and spinner.
        assertTrue(screens.idleUntil { find(dates.window.decorView)?.findViewById<View>(R.id.itemsSpinner) != null })
    }

    @Test
    fun theCarsFormsDatesComeBackWithTheDaysAndTimePicked() {
        val activity = frontDoor(SearchVertical.CARS)
        val form = activity.findViewById<View>(R.id.carSearchForm)!!
        assertTrue(screens.idleUntil { form.findViewById<View>(R.id.dates)?.isShown == true })
        form.findViewById<View>(R.id.dates)!!.performClick()
        // Kept so that its intent can be matched when the result is handed back below.
        val opened = shadowOf(activity).nextStartedActivityForResult
        val dates = screens.open(DateSelectorActivity::class.java, opened.intent)
        // The calendar takes the room above the pick-up and drop-off times: two days are tapped there, then a pick-up time.
        val calendar = dates.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(screens.idleUntil { calendar.height > 0 })
        val adapter = calendar.adapter as CalendarAdapter
        // The dates are five and eight days from today; both must fall inside the calendar's
        // items, or first below throws.
        val (pickup, dropoff) = LocalDate.now().plusDays(5) to LocalDate.now().plusDays(8)
        for (day in listOf(pickup, dropoff)) {
            // Finds the day's adapter position, scrolls to it and waits for its view holder, since
            // positions off screen have none to click.
            val position = (0 until adapter.itemCount).first { adapter.getItem(it).date == day }
            calendar.scrollToPosition(position)
            assertTrue(screens.idleUntil { calendar.findViewHolderForAdapterPosition(position) != null })
            calendar.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        val pickupTime = dates.findViewById<View>(R.id.firstDateTimeView)!!.findViewById<Spinner>(R.id.itemsSpinner)!!
        assertTrue(screens.idleUntil { pickupTime.count > 0 })
        // Selects the first spinner item equal to 15:00; first throws if the pick-up times offer
        // none.
        pickupTime.setSelection((0 until pickupTime.count).first { pickupTime.getItemAtPosition(it) == "15:00" })
        dates.findViewById<View>(R.id.doneTextView)!!.performClick()
        assertTrue(screens.idleUntil { dates.isFinishing })
        // Hands the date screen's result code and intent back to the front door as the result for
        // the matching request, as a device would deliver it.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(dates).resultCode, shadowOf(dates).resultIntent)

        // Form dates use the WEEKDAY_COMMA_MONTH_DAY pattern. The pick-up date is awaited first,
        // then the pick-up time and drop-off date are read together.
        val format = DateTimeFormatter.ofPattern(activity.getString(R.string.WEEKDAY_COMMA_MONTH_DAY))
        assertTrue(screens.idleUntil { form.findViewById<TextView>(R.id.pickupDate)!!.text.toString() == format.format(pickup) })
        assertEquals(listOf("15:00", format.format(dropoff)), listOf(R.id.pickupTime, R.id.dropoffDate).map { form.findViewById<TextView>(it)!!.text.toString() })
    }

    @Test
    fun theFeedsTravelToolsOpenTheFlightTracker() {
        val activity = frontDoor(SearchVertical.FLIGHTS)
        val feed = activity.findViewById<View>(R.id.frontDoorRv)!!
        val tracker = activity.getString(R.string.FRONT_DOOR_TRAVEL_TOOLS_FLIGHT_TRACKER)
        // The stand-in's feed lists the travel tools unit, which the front door draws itself under the feed's units.
        assertTrue(texts(feed).toString(), screens.idleUntil { tracker in texts(feed) })
        (withText(feed, tracker)!!.parent as View).performClick()
        // The tool's row (the text's parent) starts the flight tracker search screen; only the
        // started class name is compared.
        assertEquals(FlightTrackerSearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun theCarDatesPriceLegendsStayInTheToolbar() {
        // As the cars form opens its dates for a pick-up place: the calendar asks the stand-in for the place's prices and
        // shows their legends in its toolbar.
        val cdg = CarSearchLocationParams.Builder().setDisplayName("Charles de Gaulle").setSearchFormPrimary("CDG").setAirportCode("CDG").build()
        val day = LocalDate.now().plusDays(5).epochMillisFromLocalDate()
        // The first two values are five days ahead and three days (3 × 86,400,000 ms) after that,
        // both in epoch milliseconds from LocalDate.
        val parameters = CarDateSelectorParameters(day, day + 3 * 86_400_000L, LocalDate.now().epochMillisFromLocalDate(), 43_200, 43_200, "frontdoor")
        // CDG is passed as both location arguments, with null for the third.
        val heatMap = getKoin().get<CarPriceHeatMapParametersFactory>().createHeatMapParams(cdg, cdg, null)
        val selector = CarDateSelectorViewModel(parameters, false, CalendarEvent.CAR_SEARCH_FRONT_DOOR, heatMap)
        val dates = screens.open(DateSelectorActivity::class.java, DateSelectorActivity.getActivityIntent(screens.app, selector))
        val toolbar = dates.findViewById<View>(R.id.toolbar)!!
        // Waits for the legend to have width, not just to exist, so it has been measured before
        // its layout is read.
        assertTrue(screens.idleUntil { (toolbar.findViewById<View>(R.id.redLegend)?.width ?: 0) > 0 })
        val red = toolbar.findViewById<TextView>(R.id.redLegend)!!
        assertEquals("\$\$\$", red.text.toString())
        // No ellipsis on the legend's first line, meaning its text fits.
        assertEquals(0, red.layout.getEllipsisCount(0))
        // The three legends share the toolbar's row, each on one line, so the toolbar keeps its height.
        assertEquals(toolbar.minimumHeight, toolbar.height)
    }

    /**
     * Returns each stepper's count text in order, or null where the sheet or a view is missing, so
     * a wait keeps polling until the sheet is built.
     */
    private fun counts(sheet: android.app.Dialog?, vararg steppers: Int) = steppers.map { sheet?.findViewById<View>(it)?.findViewById<TextView>(R.id.count)?.text?.toString() }

    /**
     * Depth-first search for the first TextView whose whole text equals text; hidden views are
     * searched too.
     */
    private fun withText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Depth-first search for the first PackageOptionView, or null when the tree has none.
     */
    private fun find(view: View): PackageOptionView? = when (view) {
        is PackageOptionView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
