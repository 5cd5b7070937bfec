/*
 * Opens the flight date selector as buildDateSelectorVMFromSearch builds it from a search form's
 * trip type, dates and flexibility. It taps days in its CalendarViewModel, presses Done, and
 * checks both the Intent read through DateSelectorResults and the calendar events tracked. Koin is
 * started fresh in setUp with DateSelectorModule and a test module, and stopped in tearDown. Rx
 * runs on trampoline schedulers, so the only waiting is idling the main looper after Done. The
 * pick helper does the whole tap-and-finish sequence, so each test supplies only the builder's
 * arguments and the days.
 */
package com.pelratra.android.dateselector

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.di.DateSelectorModule
import app.settings.ApplicationSettings
import app.smarty.lannenex.ComponentIdUtil
import app.tracking.calendar.CalendarEventTracker
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.AppConfiguration
import com.pelratra.android.appbase.tracking.impl.ComponentIdUtilImpl
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.calendar.legacy.CalendarItem
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.core.server.model.business.ServerConfig
import com.pelratra.android.dateselector.calendar.CalendarViewModel
import com.pelratra.android.elvavo.params.buildDateSelectorVMFromSearch
import com.pelratra.android.search.flight.data.model.TripType
import com.pelratra.android.tracking.lannenex.CalendarEvent
import com.pelratra.android.userprompts.SharedPreferencesUserPrompts
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.time.LocalDate
import onboarding.VestigoFlexibleOnboardingTracker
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
import prompts.UserPromptTracking
import schedulers.SchedulersProvider
import server.ServerConfigProvider
import tracking.CalendarTrackingEvent
import tracking.lannenex.LannenexTracker

/** The flight search form's calendar: the form's dates and flexibility open the selector, and the picked days come back as its result. */
@RunWith(RobolectricTestRunner::class)
class FlightFormDateSelectionTest {

    /**
     * Events given to the tracker, in order. Each test instance starts with an empty list.
     */
    private val tracked = mutableListOf<CalendarEvent>()

    /**
     * Every method of the proxy returns answer(method name) and ignores its arguments.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Before
    fun setUp() {
        // Each scheduler is trampoline, so tasks run at once on the calling thread.
        val schedulers = object : SchedulersProvider {
            override fun main() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun newThread() = Schedulers.trampoline()
        }
        // Started for each test and stopped in tearDown, since Koin's global context can be
        // started only once at a time.
        startKoin {
            modules(
                DateSelectorModule.module,
                module {
                    single<SchedulersProvider> { schedulers }
                    single<ComponentIdUtil> { ComponentIdUtilImpl() }
                    single<CalendarEventTracker> {
                        object : CalendarEventTracker {
                            override fun trackCalendarEvent(payload: CalendarTrackingEvent, calendarEvent: CalendarEvent) {
                                tracked += calendarEvent
                            }
                        }
                    }
                    // Prompt state goes to a private SharedPreferences file named "prompts" in
                    // Robolectric's application context.
                    single<UserPromptTracking> {
                        SharedPreferencesUserPrompts(ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("prompts", Context.MODE_PRIVATE))
                    }
                    // Both of its dependencies answer null to every call.
                    single { VestigoFlexibleOnboardingTracker(fake<ApplicationSettings> { null }, fake<LannenexTracker> { null }) }
                    single<AppConfiguration> { fake { if (it == "isMomondo") false else null } }
                    single<AppFeatureConfig> { fake { false } }
                    // Only serverConfig gets a value, a default ServerConfig.
                    single<ServerConfigProvider> { fake { if (it == "serverConfig") ServerConfig() else null } }
                },
            )
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun pick(selector: DateSelectorViewModel, vararg days: LocalDate): Intent? {
        // Creates the calendar view model before it is read and cast below.
        selector.instantiateFragmentViewModel(null, null)
        val calendar = selector.fragmentViewModel as CalendarViewModel
        // Each day is one tap, in the given order; for a round trip the first tap sets the start
        // and the second the end.
        days.forEach { calendar.getDateRangePositions(CalendarItem(date = it)) }
        var result: Intent? = null
        selector.setResultAndFinish.observeForever { result = it }
        selector.onDoneClicked()
        // Delivers what Done posted on the main looper; result stays null if nothing was posted.
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun roundTripFromTheFrontDoorKeepsTheFormsFlexibility() {
        // Ten days out, so the form's dates and the picked days all lie after today.
        val from = LocalDate.now().plusDays(10)
        val selector = buildDateSelectorVMFromSearch(
            TripType.ROUNDTRIP, null, null, from, from.plusDays(3),
            DatePickerFlexibleDateOption.PLUS_ONE_DAY, DatePickerFlexibleDateOption.EXACT,
            "Exact dates", true, false, false, null,
        )

        // Picks a new range, from+5 to from+9, in place of the form's from to from+3.
        val result = pick(selector, from.plusDays(5), from.plusDays(9))

        assertEquals(from.plusDays(5), DateSelectorResults.getRangeStart(result))
        assertEquals(from.plusDays(9), DateSelectorResults.getRangeEnd(result))
        // The flexibility options come from the builder's arguments and are not reset by picking
        // new days.
        assertEquals(DatePickerFlexibleDateOption.PLUS_ONE_DAY, DateSelectorResults.getDepartFlexOption(result))
        assertEquals(DatePickerFlexibleDateOption.EXACT, DateSelectorResults.getReturnFlexOption(result))
        // With these builder arguments, the one event expected is the front-door one.
        assertEquals(listOf(CalendarEvent.FLIGHT_SEARCH_FRONT_DOOR), tracked)
    }

    @Test
    fun oneWayFromTheResultsFormPicksOneDay() {
        // For one way, the form passes the same day as both start and end.
        val from = LocalDate.now().plusDays(4)
        val selector = buildDateSelectorVMFromSearch(
            TripType.ONEWAY, null, null, from, from,
            DatePickerFlexibleDateOption.EXACT, DatePickerFlexibleDateOption.EXACT,
            "Exact dates", false, false, true, null,
        )

        // A single tap is enough for one way.
        val result = pick(selector, from.plusDays(2))

        assertEquals(from.plusDays(2), DateSelectorResults.getRangeStart(result))
        // Start and end are both the tapped day, from+2.
        assertEquals(from.plusDays(2), DateSelectorResults.getRangeEnd(result))
        // These arguments lead to the inline event instead of the front-door one.
        assertEquals(listOf(CalendarEvent.FLIGHT_SEARCH_INLINE), tracked)
    }
}
