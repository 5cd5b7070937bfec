/*
 * Drives the calendar view model from CalendarKoinModule through taps on its day items, then
 * checks the dates it announces, the tracking calls and the selected positions. Before each test,
 * Koin starts with that module plus the application and three proxies. The I18NUtils proxy
 * resolves getString through the application's resources, the feature config proxy answers false,
 * and the tracker proxy records every trackPriceSelected date into picked. Koin is stopped after
 * each test. Before any tap, the view model receives an empty range with a window from minDate to
 * 60 days later.
 */
package viewmodels

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.calendar.CalendarTracker
import app.calendar.di.CalendarKoinModule
import calendaritems.CalendarDayItem
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.domain.CalendarDate
import com.pelratra.android.common.calendar.domain.RalviLor
import com.pelratra.android.common.calendar.legacy.ui.CalendarSide
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.tracking.lannenex.CalendarEvent
import datepickerstate.BaseDatePickerViewModel.CalendarGlobalStateSnapshot
import dates.ActiveDateEndpoint
import dates.CalendarDates
import dates.FlexDateType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import pricepredictions.BriteRex
import java.lang.reflect.Proxy
import java.time.LocalDate

/**
 * Picking dates on the price calendar: the view model CalendarKoinModule builds takes the picker's
 * dates, and taps on its day items pick the start and end through the calendar's selection rules.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarViewModelTest {

    /**
     * Filled by the tracker proxy with one entry per trackPriceSelected call, in call order.
     */
    private val picked = mutableListOf<CalendarDate>()

    @Before
    fun start() {
        // Every other tracker method does nothing and returns null.
        val tracker = Proxy.newProxyInstance(CalendarTracker::class.java.classLoader, arrayOf(CalendarTracker::class.java)) { _, method, args ->
            if (method.name == "trackPriceSelected") picked += args[0] as CalendarDate
            null
        } as CalendarTracker
        val config = Proxy.newProxyInstance(AppFeatureConfig::class.java.classLoader, arrayOf(AppFeatureConfig::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as AppFeatureConfig
        val app = ApplicationProvider.getApplicationContext<Application>()
        // getString receives the resource id and the vararg format arguments as an array, which is
        // spread into Application.getString.
        val i18n = Proxy.newProxyInstance(I18NUtils::class.java.classLoader, arrayOf(I18NUtils::class.java)) { _, method, args ->
            if (method.name == "getString") app.getString(args[0] as Int, *(args[1] as Array<*>)) else null
        } as I18NUtils
        startKoin {
            modules(CalendarKoinModule.module, module {
                single { app }
                single { i18n }
                single { config }
                factory { tracker }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun tapsPickTheStartThenTheEndAndDaysOutsideTheCalendarAreIgnored() {
        // The view model is built with the FLIGHT_SEARCH_FRONT_DOOR event as its Koin parameter.
        val viewModel: CalendarViewModel = GlobalContext.get().get { parametersOf(CalendarEvent.FLIGHT_SEARCH_FRONT_DOOR) }
        // Taking day 10 of next month keeps the day three before it inside the same shown month,
        // so a day item for it exists but it lies before the selectable window.
        val minDate = LocalDate.now().withDayOfMonth(1).plusMonths(1).plusDays(9)
        val emptyRange = CalendarDate.Range(RalviLor.EMPTY, RalviLor.EMPTY, ActiveDateEndpoint.NONE)
        viewModel.onGlobalStateChange(CalendarGlobalStateSnapshot(CalendarDates(emptyRange, minDate, minDate.plusDays(60))))

        // Rebuilds the items before each tap so the lookup sees the current selection, then clicks
        // the day item for the date; first throws if no item has that date.
        fun tap(date: LocalDate) {
            viewModel.updateCalendarItems(CalendarSide.NONE)
            viewModel.onItemClicked(viewModel.calendarItems.value!!.filterIsInstance<CalendarDayItem>().first { it.item.date == date })
        }

        // A day before minDate is ignored, so no new dates are announced.
        tap(minDate.minusDays(3))
        assertNull(viewModel.onNewDatesSelected.value)

        val start = minDate.plusDays(2)
        val end = minDate.plusDays(6)
        // The first tap sets the start and the second sets the end.
        tap(start)
        tap(end)

        val range = CalendarDate.Range(RalviLor(start, FlexDateType.EXACT), RalviLor(end, FlexDateType.EXACT), ActiveDateEndpoint.NONE)
        assertEquals(range, viewModel.onNewDatesSelected.value!!.selectedDate)
        // The tracker saw two picks: after the first tap a range from start to start, then the
        // full range.
        assertEquals(listOf<CalendarDate>(CalendarDate.Range(RalviLor(start), RalviLor(start), ActiveDateEndpoint.NONE), range), picked)

        viewModel.updateCalendarItems(CalendarSide.NONE)
        val items = viewModel.calendarItems.value!!
        // selectRange sets selectedRange to the list positions of the start and end day items,
        // which the lines below compute by hand.
        viewModel.selectRange(items)
        val positions = listOf(start, end).map { date -> items.indexOfFirst { it is CalendarDayItem && it.item.date == date } }
        assertEquals(positions, viewModel.selectedRange.value!!.let { listOf(it.start, it.end) })
    }
}
