/*
 * Starts Koin with the trip details modules and a small module of its own. It then builds
 * TripDetailsAdapter with the timeline delegates the factory gives and lays out a RecyclerView of
 * four items by hand. The test checks the view type each item gets and what the header, event row
 * and footer show. It also checks that the undrawn item gets a zero-height row. Koin is started
 * before and stopped after each test, so the global container holds only this test's modules.
 */
package com.pelratra.android.trips.details

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateFormatHelper
import app.datetime.DateRangeFormatter
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.preferences.FlightsPriceOptionSource
import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.setting.about.AboutActivity
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.testing.stub
import com.pelratra.android.trips.details.delegates.TimelineDelegatesFactory
import com.pelratra.android.trips.details.items.timeline.EventItem
import com.pelratra.android.trips.details.items.timeline.TripHeaderItem
import com.pelratra.android.trips.timeline.DividerItem
import com.pelratra.android.trips.timeline.DividerSize
import footercards.DontStopThereItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A trip's timeline shown through TripDetailsAdapter with the delegates that TripDetailsCoreModule's
 * factory gives: the trip's picture, an event row that opens the event, the footer card, and an
 * empty row for an item no delegate draws.
 */
@RunWith(RobolectricTestRunner::class)
class TimelineDelegatesTest {

    /**
     * EventItem.Builder is typed by its own subclass, so its setters return Event and chain
     * without casts.
     */
    private class Event : EventItem.Builder<Event>()

    @Before
    fun start() {
        /**
         * Answers only getTripsEmailAddress; every other settings call returns null.
         */
        val settings = proxy<ApplicationSettings> { name, _ -> if (name == "getTripsEmailAddress") "trips@example.test" else null }
        startKoin {
            modules(screenTestModule(settings = settings), TripDetailsCoreModule.module, TripDetailsViewModelModule.module, module {
                // Only the selected price option is stubbed, as total with taxes.
                single<FlightsPriceOptionSource> { stub("getSelectedFlightsPriceOption" to PriceDisplayMode.TOTAL_TAXES) }
                single { DateRangeFormatter(get(), DateFormatHelper(get())) }
            })
        }
    }

    @After
    fun stop() {
        // Koin's global context allows one start at a time, so stopping it here lets the next test
        // start it again.
        stopKoin()
    }

    @Test
    fun theTimelineShowsEachItemWithItsDelegate() {
        // Any set-up activity serves as the list's host, and its content is replaced below.
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val adapter = TripDetailsAdapter(0, get<TripPriceUpdater>(TripPriceUpdater::class.java))
        adapter.addTimelineDelegates(get<TimelineDelegatesFactory>(TimelineDelegatesFactory::class.java).getTimelineDelegates { })
        val opened = mutableListOf<View>()
        val event = Event().eventTitle("Museum").eventSubTitle("Old town").eventFormattedTime("10:00")
            .clickListener { opened += it }.build()
        // The divider is the item no delegate draws, and the header has no picture.
        adapter.updateDataObjects(listOf(TripHeaderItem("t1", null), event, DividerItem(DividerSize.SMALL), DontStopThereItem()))

        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = adapter
        // Measured and laid out by hand at 1080 by 2400. Without a layout pass the list creates no
        // holders, and the lookups below would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)

        // View types are the delegates' layout ids, so this shows which delegate took each item,
        // including the fallback row for the divider.
        assertEquals(
            listOf(R.layout.trip_details_timeline_header, R.layout.trip_event, R.layout.trip_details_fallback_item, R.layout.trip_details_footer_card),
            (0 until adapter.itemCount).map { adapter.getItemViewType(it) },
        )
        // No picture for the trip: the header hides its image.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tripHeaderImage)!!.visibility)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Museum", row.findViewById<TextView>(R.id.eventTitle)!!.text.toString())
        assertEquals("Old town", row.findViewById<TextView>(R.id.eventSubTitle)!!.text.toString())
        assertEquals("10:00", row.findViewById<TextView>(R.id.eventTime)!!.text.toString())
        row.performClick()
        // The click reaches the event's listener once, with the row itself.
        assertEquals(listOf(row), opened)
        // An item no delegate draws gets an empty row rather than failing the list.
        assertEquals(0, list.findViewHolderForAdapterPosition(2)!!.itemView.height)
        val footer = list.findViewHolderForAdapterPosition(3)!!.itemView
        // The footer card's title comes from its string resource.
        assertEquals(
            activity.getString(R.string.TRIP_TIMELINE_FOOTER_CARD_DONT_STOP_THERE_TITLE),
            footer.findViewById<TextView>(R.id.cardTitle)!!.text.toString(),
        )
    }
}
