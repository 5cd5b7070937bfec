/*
 * Runs the real DateSelectorActivity under Robolectric, with a HotelDateSelectorViewModel in its
 * intent, and works the calendar fragment's RecyclerView as a user would. It checks the first
 * month header, scrolls to and clicks two day cells, checks how the picked range is drawn, then
 * clicks Done. Koin is started inside the test, with screenTestModule, DateSelectorModule and a
 * module of its own, and stopped in tearDown. The result code and Intent are read from the
 * activity's shadow and decoded with DateSelectorResults. drawnSelection reads a day cell's
 * private selection drawable by reflection to get its fill colour in the current state.
 */
package com.pelratra.android.dateselector

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.datetime.CalendarUtils
import app.di.DateSelectorModule
import app.smarty.lannenex.ComponentIdUtil
import app.tracking.calendar.CalendarEventTracker
import com.pelratra.android.R
import com.pelratra.android.appbase.tracking.impl.ComponentIdUtilImpl
import com.pelratra.android.common.calendar.legacy.ui.adapter.CalendarAdapter
import com.pelratra.android.common.calendar.legacy.ui.view.CalendarDayView
import com.pelratra.android.core.server.model.business.ServerConfig
import com.pelratra.android.dateselector.calendar.CalendarFragment
import com.pelratra.android.dateselector.hotels.HotelDateSelectorParameters
import com.pelratra.android.dateselector.hotels.HotelDateSelectorViewModel
import com.pelratra.android.elvavo.params.StaysDateHelper
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.tracking.lannenex.CalendarEvent
import java.time.Duration
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ServerConfigProvider

/** The stay search form's dates, as the front door's form opens them: the date selector shows its calendar, and the days picked there are its result. */
@RunWith(RobolectricTestRunner::class)
class HotelDateSelectorScreenTest {

    /**
     * Stops the Koin context the test started, so the next test can start its own.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun daysPickedInTheCalendarAreTheResult() {
        startKoin {
            modules(
                screenTestModule(),
                DateSelectorModule.module,
                module {
                    single<ComponentIdUtil> { ComponentIdUtilImpl() }
                    // A tracker whose every call returns null.
                    single<CalendarEventTracker> { proxy { _, _ -> null } }
                    // Only serverConfig gets a value, a default ServerConfig; other calls get
                    // null.
                    single<ServerConfigProvider> { proxy { name, _ -> if (name == "serverConfig") ServerConfig() else null } }
                },
            )
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Ten days out, so check-in, check-out and both picked days (up to eighteen days out) lie
        // after today.
        val checkIn = LocalDate.now().plusDays(10)
        // As HotelSearchFormViewModel.onDatesClick opens it for a place without a city id (so no price calendar).
        val parameters = HotelDateSelectorParameters(
            CalendarUtils.epochMillisFromLocalDate(checkIn),
            CalendarUtils.epochMillisFromLocalDate(checkIn.plusDays(2)),
            null,
            false,
            context.getString(R.string.CALENDAR_CHECK_OUT_LABEL),
            StaysDateHelper.getEarliestDateAllowed(),
            null,
        )
        // Packs the view model into the intent the activity is started with.
        val intent = DateSelectorActivity.getActivityIntent(context, HotelDateSelectorViewModel(parameters, false, CalendarEvent.HOTEL_SEARCH_FRONT_DOOR))

        // setup() takes the activity through create, start and resume, so its fragment and views
        // exist afterwards.
        val activity = Robolectric.buildActivity(DateSelectorActivity::class.java, intent).setup().get()
        // A moment after it starts, the calendar scrolls to the check-in's month.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Found by its tag; the cast fails if that fragment is not a CalendarFragment.
        val calendar = activity.supportFragmentManager.findFragmentByTag(CalendarFragment.TAG) as CalendarFragment
        val recyclerView = calendar.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        // Only children that hold an R.id.month view count, so day cells are skipped; the first
        // such child is the header checked.
        val monthHeaders = recyclerView.children.mapNotNull { it.findViewById<TextView>(R.id.month)?.text?.toString() }.toList()
        // Compares against the month's full name in the default locale.
        assertEquals(checkIn.month.getDisplayName(TextStyle.FULL, Locale.getDefault()), monthHeaders.first())

        val adapter = recyclerView.adapter as CalendarAdapter
        for (day in listOf(checkIn.plusDays(5), checkIn.plusDays(8))) {
            // The adapter position of that date; first() throws if the calendar has no such day.
            val position = (0 until adapter.itemCount).first { adapter.getItem(it).date == day }
            recyclerView.scrollToPosition(position)
            // Lets the scroll lay out the cell, so its view holder can be found.
            shadowOf(Looper.getMainLooper()).idle()
            val cell = recyclerView.findViewHolderForAdapterPosition(position)!!.itemView as TextView
            // Confirms the cell about to be clicked is the right day, since its text is the day of
            // month, e.g. "15" for the 15th.
            assertEquals(day.dayOfMonth.toString(), cell.text.toString())
            cell.performClick()
            // Runs the click's queued work before the next day is tapped.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The picked range is drawn by state: the start day a dark circle with light digits, a day between a light band with dark ones.
        val (startFill, startText) = drawnSelection(recyclerView, adapter, checkIn.plusDays(5))
        // from+6 lies between the picked start (from+5) and end (from+8), so it is drawn as part
        // of the range.
        val (middleFill, middleText) = drawnSelection(recyclerView, adapter, checkIn.plusDays(6))
        assertEquals(Color.parseColor("#1565C0") to Color.WHITE, startFill to startText)
        assertEquals(Color.parseColor("#E3F2FD") to Color.parseColor("#1A1A1A"), middleFill to middleText)
        // Done sits in the fragment's view, and its click sets the result checked below.
        calendar.requireView().requireViewById<TextView>(R.id.doneTextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The result code and intent come from the activity's shadow, which records what setResult
        // received.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals(checkIn.plusDays(5) to checkIn.plusDays(8), DateSelectorResults.getRangeStart(result) to DateSelectorResults.getRangeEnd(result))
        // The activity finishes after setting its result.
        assertTrue(activity.isFinishing)
    }

    /** The fill of the day cell's selection drawable in its current state, and the colour of its digits. */
    private fun drawnSelection(recyclerView: RecyclerView, adapter: CalendarAdapter, day: LocalDate): Pair<Int?, Int> {
        // The same date-to-position lookup as the test; the cell must already be laid out, or !!
        // fails.
        val position = (0 until adapter.itemCount).first { adapter.getItem(it).date == day }
        val cell = recyclerView.findViewHolderForAdapterPosition(position)!!.itemView as CalendarDayView
        // selectionDrawable is private, so it is read by reflection; renaming that field breaks
        // this helper.
        val selection = CalendarDayView::class.java.getDeclaredField("selectionDrawable").apply { isAccessible = true }.get(cell) as Drawable
        // current gives the drawable the cell's state selects. A GradientDrawable yields its
        // fill's default colour; any other kind yields null for the fill.
        return (selection.current as? GradientDrawable)?.color?.defaultColor to cell.currentTextColor
    }
}
