/*
 * Drives CarDateSelectorViewModel without a screen. Each test builds the selector from car
 * parameters, then taps days on its CarPriceCalendarViewModel or sets times on its
 * DateTimeRangeSelectorViewModel. It then presses Done and reads the Intent posted back, through
 * DateSelectorResults. Koin is started before and stopped after every test, so DateSelectorModule
 * resolves its dependencies from the test module. In that module Rx runs on the trampoline
 * scheduler and tracked calendar events land in a list. The result only arrives once the main
 * looper is idled, which the done helper does. The third test instead passes the selector through
 * a Parcel before pressing Done.
 */
package com.pelratra.android.dateselector

import android.content.Intent
import android.os.Looper
import android.os.Parcel
import app.di.DateSelectorModule
import app.smarty.lannenex.ComponentIdUtil
import app.tracking.calendar.CalendarEventTracker
import com.pelratra.android.AppConfiguration
import com.pelratra.android.appbase.tracking.impl.ComponentIdUtilImpl
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.CalendarItem
import com.pelratra.android.core.server.model.business.ServerConfig
import com.pelratra.android.dateselector.calendar.DateTimeRangeSelectorViewModel
import com.pelratra.android.dateselector.cars.CarDateSelectorParameters
import com.pelratra.android.dateselector.cars.CarDateSelectorViewModel
import com.pelratra.android.dateselector.cars.CarPriceCalendarViewModel
import com.pelratra.android.tracking.lannenex.CalendarEvent
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulersProvider
import server.ServerConfigProvider
import tracking.CalendarTrackingEvent

/** The car date selector: days picked in the calendar and a drop-off time come back as the screen's result. */
@RunWith(RobolectricTestRunner::class)
class CarDateSelectionTest {

    /**
     * Every CalendarEvent handed to the tracker registered in setUp, in call order. JUnit makes a
     * new instance for each test, so each test starts with an empty list.
     */
    private val tracked = mutableListOf<CalendarEvent>()

    /**
     * Builds a T from a dynamic proxy. Any method called on it returns answer(method name),
     * whatever its arguments, so one lambda answers for the whole interface.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Before
    fun setUp() {
        // Trampoline runs each scheduled task on the calling thread, so Rx work the selector
        // starts has finished by the time the call returns. The tests need no waiting beyond
        // idling the main looper.
        val schedulers = object : SchedulersProvider {
            override fun main() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun newThread() = Schedulers.trampoline()
        }
        // Koin holds one global context, so it must be stopped in tearDown before the next test's
        // startKoin, or that start fails.
        startKoin {
            modules(
                DateSelectorModule.module,
                module {
                    single<SchedulersProvider> { schedulers }
                    single<ComponentIdUtil> { ComponentIdUtilImpl() }
                    // Records only the event and drops the payload; the tests compare the whole
                    // list.
                    single<CalendarEventTracker> {
                        object : CalendarEventTracker {
                            override fun trackCalendarEvent(payload: CalendarTrackingEvent, calendarEvent: CalendarEvent) {
                                tracked += calendarEvent
                            }
                        }
                    }
                    // Only isMomondo answers false; every other AppConfiguration call gets null.
                    single<AppConfiguration> { fake { if (it == "isMomondo") false else null } }
                    // Every AppFeatureConfig call answers false.
                    single<AppFeatureConfig> { fake { false } }
                    // Only serverConfig gets a value, a default ServerConfig; other calls get
                    // null.
                    single<ServerConfigProvider> { fake { if (it == "serverConfig") ServerConfig() else null } }
                },
            )
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Start of the day in the system zone as epoch milliseconds, the form
     * CarDateSelectorParameters takes. The asserts expect these same LocalDate values back from
     * the result.
     */
    private fun millis(date: LocalDate) = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /** The front door's car date selector, from [from] to two days later, picking up at 10:00 and dropping off at [dropOffSeconds]. */
    private fun selector(from: LocalDate, dropOffSeconds: Long) = CarDateSelectorViewModel(
        CarDateSelectorParameters(millis(from), millis(from.plusDays(2)), null, 36000, dropOffSeconds, "frontdoor"),
        false,
        null,
    ).also { it.instantiateFragmentViewModel(null, null) }

    /** Taps Done and gives the intent that [selector] finishes with. */
    private fun done(selector: DateSelectorViewModel): Intent? {
        var result: Intent? = null
        // observeForever needs no lifecycle owner, so the Intent posted to setResultAndFinish
        // reaches this lambda directly.
        selector.setResultAndFinish.observeForever { result = it }
        selector.onDoneClicked()
        // Runs what is queued on the main looper, so a value posted there is delivered before
        // returning. Without it, result can still be null.
        shadowOf(Looper.getMainLooper()).idle()
        // Null when Done posted nothing.
        return result
    }

    @Test
    fun pickedDaysAndTimeAreTheResult() {
        // Ten days ahead of today, so every picked day (up to eighteen days ahead) falls after
        // today, whichever day the test runs.
        val from = LocalDate.now().plusDays(10)
        val selector = selector(from, 36000)
        // The cast throws unless the car selector's calendar is a CarPriceCalendarViewModel. It
        // exists here only because selector() called instantiateFragmentViewModel.
        val calendar = selector.fragmentViewModel as CarPriceCalendarViewModel

        // Two taps on the calendar: a new pick-up day, then the drop-off day.
        calendar.getDateRangePositions(CalendarItem(date = from.plusDays(5)))
        // The second tap closes the range, from+5 to from+8.
        calendar.getDateRangePositions(CalendarItem(date = from.plusDays(8)))
        (calendar.calendarOptionsSelector as DateTimeRangeSelectorViewModel).setEndTime(LocalTime.of(14, 0))

        val result = done(selector)

        assertEquals(from.plusDays(5), DateSelectorResults.getRangeStart(result))
        assertEquals(from.plusDays(8), DateSelectorResults.getRangeEnd(result))
        // Pick-up was never changed, so it stays at 36000 s = 10 h, i.e. 10:00. Drop-off is the
        // 14:00 set above, not the 36000 passed in.
        assertEquals(LocalTime.of(10, 0), DateSelectorResults.getPickupTime(result))
        assertEquals(LocalTime.of(14, 0), DateSelectorResults.getDropoffTime(result))
        // Exactly one event is tracked across the whole flow: the one expected for the "frontdoor"
        // argument.
        assertEquals(listOf(CalendarEvent.CAR_SEARCH_FRONT_DOOR), tracked)
    }

    @Test
    fun laterPickUpOnTheSameDayMovesTheDropOffTime() {
        val from = LocalDate.now().plusDays(10)
        // 39600 s = 11 h, an 11:00 drop-off, which is earlier than the 15:00 pick-up set below.
        val selector = selector(from, 39600)
        val calendar = selector.fragmentViewModel as CarPriceCalendarViewModel

        // One tap makes a same-day rental; the pick-up is then moved past the 11:00 drop-off.
        calendar.getDateRangePositions(CalendarItem(date = from.plusDays(5)))
        (calendar.calendarOptionsSelector as DateTimeRangeSelectorViewModel).setStartTime(LocalTime.of(15, 0))

        val result = done(selector)

        // One tap alone leaves start and end on the same day, from+5.
        assertEquals(from.plusDays(5), DateSelectorResults.getRangeEnd(result))
        assertEquals(LocalTime.of(15, 0), DateSelectorResults.getPickupTime(result))
        // The drop-off follows the pick-up to 15:00 instead of staying at 11:00, which would be
        // before the pick-up on the same day.
        assertEquals(LocalTime.of(15, 0), DateSelectorResults.getDropoffTime(result))
    }

    @Test
    fun selectionSurvivesTheSavedState() {
        val from = LocalDate.now().plusDays(3)
        // No fragment view model is made before the state is parcelled; the restored copy gets its
        // own after reading.
        val selector = CarDateSelectorViewModel(
            CarDateSelectorParameters(millis(from), millis(from.plusDays(4)), null, 3600, 7200, "frontdoor"),
            false,
            null,
        )
        // Writing and reading through a real Parcel checks that toViewModelBundle carries what is
        // needed to rebuild the selector.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(selector.toViewModelBundle(), 0)
        // Rewinds to the start, or readParcelable would read from the end of what was written.
        parcel.setDataPosition(0)
        // The !! fails the test if nothing could be read back.
        val restored = parcel.readParcelable<DateSelectorViewModelBundle>(javaClass.classLoader)!!.toDateSelectorViewModel()
        parcel.recycle()

        restored.instantiateFragmentViewModel(null, null)
        // Done with no taps, so the result should be the parameters' own range and times.
        val result = done(restored)

        assertEquals(from, DateSelectorResults.getRangeStart(result))
        assertEquals(from.plusDays(4), DateSelectorResults.getRangeEnd(result))
        // 7200 s = 2 h, so the drop-off reads 02:00. The 3600 s pick-up (01:00) is not checked.
        assertEquals(LocalTime.of(2, 0), DateSelectorResults.getDropoffTime(result))
    }
}
