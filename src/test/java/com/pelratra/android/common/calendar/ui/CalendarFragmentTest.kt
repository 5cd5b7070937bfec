/*
 * Hosts CalendarFragment as a child of a bare picker fragment inside a plain AppCompatActivity.
 * Koin supplies a hand-built Picker as the BaseDatePickerViewModel. Before each test, the tracker,
 * feature config and I18NUtils are replaced by dynamic proxies, and the picker is given an empty
 * selection and dates from minDate to 60 days after it. The test lays out the calendar's
 * RecyclerView by hand, taps the day two days after minDate, and checks that the picker received
 * exactly one range starting and ending on that day.
 */
package com.pelratra.android.common.calendar.ui

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.calendar.CalendarTracker
import app.calendar.di.CalendarKoinModule
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.calendar.domain.RalviLor
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.tracking.lannenex.CalendarEvent
import datepickerstate.BaseDatePickerViewModel
import datepickerstate.BaseDatePickerViewModel.CalendarGlobalStateSnapshot
import dates.ActiveDateEndpoint
import dates.CalendarDates
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.LocalDate

/**
 * The price calendar screen inside a date picker: it shows the picker's days and a tapped day goes
 * back to the picker as the new start.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarFragmentTest {

    /**
     * The first of this month, plus one month, plus nine days gives the 10th of next month,
     * whatever today is, so the tapped day is always the 12th of next month.
     */
    private val minDate = LocalDate.now().withDayOfMonth(1).plusMonths(1).plusDays(9)

    private lateinit var picker: Picker

    /** The picker side the calendar is nested in: it holds the dates and takes the picked ones. */
    class Picker(application: Application, dates: CalendarDates) : BaseDatePickerViewModel(application) {
        /**
         * Records, in order, every date the calendar hands to onSelectedDateChanged; the assertion
         * expects exactly one.
         */
        val picked = mutableListOf<CalendarDate>()
        /**
         * The snapshot is built once from the constructor's dates, and nothing in this test
         * updates it.
         */
        override val sharedState = MutableStateFlow(CalendarGlobalStateSnapshot(dates))
        override val calendarEvent = CalendarEvent.FLIGHT_SEARCH_FRONT_DOOR
        override fun onActiveDateTypeChanged(dateType: ActiveDateEndpoint) {}
        override fun onSelectedDateChanged(calendarDate: CalendarDate) {
            picked += calendarDate
        }
    }

    /** The picker screen: it only holds the calendar's container. */
    class PickerScreen : Fragment() {
        /**
         * The container must carry R.id.calendarFragmentContainer because CalendarFragment is
         * added to the child fragment manager under that id.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = R.id.calendarFragmentContainer }
    }

    @Before
    fun start() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Every tracker method returns null, so nothing is recorded.
        val tracker = Proxy.newProxyInstance(CalendarTracker::class.java.classLoader, arrayOf(CalendarTracker::class.java)) { _, _, _ -> null } as CalendarTracker
        // Methods returning a primitive boolean answer false, so every feature flag is off; all
        // other methods return null.
        val config = Proxy.newProxyInstance(AppFeatureConfig::class.java.classLoader, arrayOf(AppFeatureConfig::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as AppFeatureConfig
        // Only getString is answered, by resolving the resource id with the format arguments
        // through the application; args[1] is taken as the varargs array.
        val i18n = Proxy.newProxyInstance(I18NUtils::class.java.classLoader, arrayOf(I18NUtils::class.java)) { _, method, args ->
            if (method.name == "getString") app.getString(args[0] as Int, *(args[1] as Array<*>)) else null
        } as I18NUtils
        // Both ends are RalviLor.EMPTY and the active endpoint is NONE, so the picker starts with
        // nothing chosen.
        val emptyRange = CalendarDate.Range(RalviLor.EMPTY, RalviLor.EMPTY, ActiveDateEndpoint.NONE)
        picker = Picker(app, CalendarDates(emptyRange, minDate, minDate.plusDays(60)))
        startKoin {
            modules(screenTestModule(features = config), CalendarKoinModule.module, module {
                single { i18n }
                factory { tracker }
                // Returns the same picker instance each time, so the test reads the very object
                // the calendar calls.
                viewModel<BaseDatePickerViewModel> { picker }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aTappedDayGoesToThePicker() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(host)
        val parent = PickerScreen()
        activity.supportFragmentManager.beginTransaction().add(host.id, parent).commitNow()
        // The parent is committed first so that its view, holding the container, exists before
        // this child transaction looks the container up.
        parent.childFragmentManager.beginTransaction().add(R.id.calendarFragmentContainer, CalendarFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val recycler = activity.findViewById<RecyclerView>(R.id.calendarRecyclerView)!!
        // Measuring and laying out by hand makes the RecyclerView create and bind its visible
        // rows, which the day lookup below needs.
        recycler.measure(480, 4000)
        recycler.layout(0, 0, 480, 4000)
        shadowOf(Looper.getMainLooper()).idle()

        val day = minDate.plusDays(2)
        // Only attached children are searched, so the tapped day must lie inside the laid-out
        // area; first throws if no CalendarDayViewHolder has that date.
        val holder = (0 until recycler.childCount)
            .map { recycler.getChildViewHolder(recycler.getChildAt(it)) }
            .filterIsInstance<CalendarDayViewHolder>()
            .first { it.date == day }
        holder.itemView.findViewById<View>(R.id.calendarDayContainer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // A tap on one day gives a Range with that day at both ends and no active endpoint.
        assertEquals(listOf<CalendarDate>(CalendarDate.Range(RalviLor(day), RalviLor(day), ActiveDateEndpoint.NONE)), picker.picked)
    }
}
