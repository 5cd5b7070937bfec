/*
 * Koin holds only the screen-test module, a Gson and a TripsPreferences2 backed by a private
 * SharedPreferences file. The test builds TripSummariesActionHandler on a set-up AboutActivity,
 * which serves as the host context and records the activities started from it. It fills the
 * handler's adapter with a header and one TripSummaryItem, then measures and lays out a
 * RecyclerView by hand. It checks that the trip row shows the trip's name. It also checks that a
 * tap starts TripDetailsActivity for a result with the trip's id, while the handler's event
 * callback receives nothing.
 */
package com.pelratra.android.trips.summaries.activities.tripsummaries

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.pelratra.android.R
import com.pelratra.android.frontdoor.searchforms.SearchFormIntentBuilder
import com.pelratra.android.setting.about.AboutActivity
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.trips.TripDetailsIntentFactory
import com.pelratra.android.trips.common.TripsPreferences2
import com.pelratra.android.trips.common.TripsSharedPreferenceRepositoryImpl
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.details.TripDetailsLauncher
import com.pelratra.android.trips.models.summaries.TripSummary
import com.pelratra.android.trips.summaries.activities.FlightTrackerTransitionHelper
import com.pelratra.android.trips.summaries.adapters.items.TripSimpleHeaderItem
import com.pelratra.android.trips.summaries.adapters.items.TripSummaryItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import seasonal.TripsSeasonalUrlUtilsImpl

/**
 * The trips list's rows: the adapter that TripSummariesActionHandler builds (as TripsKoinModule's
 * factory makes it for the trips screens) shows a past trip under its section header, and a tap on
 * the trip opens its details.
 */
@RunWith(RobolectricTestRunner::class)
class TripSummariesActionHandlerTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        // Set before Koin starts so any code that reads it during module creation sees it.
        System.setProperty("isUnitTest", "true")
        startKoin {
            modules(screenTestModule(), module {
                single { Gson() }
                // As app.di.TripsKoinModule binds it (this test leaves that module out).
                single<TripsPreferences2> {
                    // A dedicated file name keeps this test's stored values apart from any other
                    // preferences. The other two arguments are resolved by type from the graph.
                    TripsSharedPreferenceRepositoryImpl(app.getSharedPreferences("trips-list-test", Context.MODE_PRIVATE), get(), get())
                }
            })
        }
    }

    @After
    fun stop() {
        // Ends the Koin context so the next test's startKoin does not find one running.
        stopKoin()
    }

    @Test
    fun aTripRowShowsTheTripAndATapOpensItsDetails() {
        // setup() takes the activity through create, start and resume, so it can hold views and
        // start other activities.
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val events = mutableListOf<TripsEvent>()
        // The lambda records every TripsEvent the handler emits; the tap must emit none.
        val handler = TripSummariesActionHandler(
            activity, SwipeDemoFlags(false, false), FlightTrackerTransitionHelper(),
            TripDetailsLauncher(proxy { _, _ -> null }, TripDetailsIntentFactory()), proxy { _, _ -> null },
            { events += it }, SearchFormIntentBuilder(proxy { _, _ -> null }),
        )

        // Id, name, hash and both timestamps are set so the row can bind; the tap's intent is
        // checked for encodedTripId.
        val summary = TripSummary().apply {
            encodedTripId = "trip-lisbon"
            tripName = "Lisbon in spring"
            tripHash = "h-1"
            startTimestamp = 1_712_102_400_000L // 2024-04-03
            endTimestamp = 1_712_534_400_000L // 2024-04-08
            isOwner = true
        }
        val row = TripSummaryItem(activity, summary, null, null, "2024", TripsSeasonalUrlUtilsImpl(proxy { _, _ -> null }, proxy { _, _ -> null }))

        // Measured and laid out by hand with exact sizes of 1080 by 2400 px, so the RecyclerView
        // creates and binds both rows without a window layout pass.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = handler.adapter
        handler.adapter.setItems(mutableListOf(TripSimpleHeaderItem("2024", false), row), null, null, null)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        // Runs any work the adapter or layout posted to the main thread before the rows are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The header sits at position 0 and the trip card at position 1.
        assertEquals(2, list.childCount)
        val card = list.getChildAt(1)
        assertEquals("Lisbon in spring", card.findViewById<TextView>(R.id.tripName)!!.text.toString())

        // The click listener is on tripSummaryContainer inside the card, not on the card's root
        // view.
        card.findViewById<View>(R.id.tripSummaryContainer)!!.performClick()
        // Only startActivityForResult is recorded here; the request code must equal
        // REQUEST_TRIP_DETAILS read from resources.
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(TripDetailsActivity::class.java.name, opened.intent.component!!.className)
        assertEquals("trip-lisbon", opened.intent.getStringExtra(TripDetailsActivity.KEY_TRIP_ID))
        assertEquals(app.resources.getInteger(R.integer.REQUEST_TRIP_DETAILS), opened.requestCode)
        // The tap opens the details directly, without going through the event callback.
        assertEquals(emptyList<TripsEvent>(), events)
    }
}
