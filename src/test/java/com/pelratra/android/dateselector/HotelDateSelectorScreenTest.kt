package com.pelratra.android.dateselector

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.datetime.CalendarUtils
import app.di.DateSelectorModule
import app.smarty.lannenex.ComponentIdUtil
import app.tracking.calendar.CalendarEventTracker
import com.pelratra.android.R
import com.pelratra.android.appbase.tracking.impl.ComponentIdUtilImpl
import com.pelratra.android.common.calendar.legacy.CalendarItem
import com.pelratra.android.core.server.model.business.ServerConfig
import com.pelratra.android.dateselector.calendar.CalendarFragment
import com.pelratra.android.dateselector.hotels.HotelDateSelectorParameters
import com.pelratra.android.dateselector.hotels.HotelDateSelectorViewModel
import com.pelratra.android.elvavo.params.StaysDateHelper
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.tracking.lannenex.CalendarEvent
import java.time.LocalDate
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
                    single<CalendarEventTracker> { proxy { _, _ -> null } }
                    single<ServerConfigProvider> { proxy { name, _ -> if (name == "serverConfig") ServerConfig() else null } }
                },
            )
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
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
        val intent = DateSelectorActivity.getActivityIntent(context, HotelDateSelectorViewModel(parameters, false, CalendarEvent.HOTEL_SEARCH_FRONT_DOOR))

        // Created and started, not laid out: no theme in the app's resources sets the calendar's month
        // header style (cf_monthViewStyle), so measuring its month rows fails.
        val activity = Robolectric.buildActivity(DateSelectorActivity::class.java, intent).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        val calendar = activity.supportFragmentManager.findFragmentByTag(CalendarFragment.TAG) as CalendarFragment
        assertTrue(calendar.requireView().findViewById<RecyclerView>(R.id.recyclerView) != null)

        calendar.viewModel.getDateRangePositions(CalendarItem(date = checkIn.plusDays(5)))
        calendar.viewModel.getDateRangePositions(CalendarItem(date = checkIn.plusDays(8)))
        calendar.viewModel.onDoneClickListener.onClick(calendar.requireView().findViewById(R.id.doneTextView))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals(checkIn.plusDays(5) to checkIn.plusDays(8), DateSelectorResults.getRangeStart(result) to DateSelectorResults.getRangeEnd(result))
        assertTrue(activity.isFinishing)
    }
}
