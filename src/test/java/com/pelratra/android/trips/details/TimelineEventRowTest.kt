/*
 * Uses the same Koin set-up and adapter wiring as TimelineDelegatesTest, adding a
 * DurationFormatter for the travel time. The first test binds one train event and reads its row's
 * texts and action visibility. It then follows the location action through the bottom sheet to
 * TaxiViewActivity and checks what that screen shows. The second test binds a cancelled train,
 * then binds the same holder to an active one and checks that the two banners swap, which a
 * recycled row has to do.
 */
package com.pelratra.android.trips.details

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.datetime.DateFormatHelper
import app.datetime.DateRangeFormatter
import app.datetime.DurationFormatter
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.preferences.FlightsPriceOptionSource
import com.pelratra.android.preferences.PriceDisplayMode
import com.pelratra.android.setting.about.AboutActivity
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.screenTestModule
import com.pelratra.android.testing.stub
import com.pelratra.android.trips.TaxiViewActivity
import com.pelratra.android.trips.details.delegates.TimelineDelegatesFactory
import com.pelratra.android.trips.details.items.timeline.TimelineItem2
import com.pelratra.android.trips.details.viewholders.TimelineEventViewHolder
import com.pelratra.android.trips.models.details.events.EventFragment
import com.pelratra.android.trips.models.details.events.EventType
import com.pelratra.android.trips.models.details.events.Place
import com.pelratra.android.trips.models.details.events.ProcessingState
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * A train of a trip's timeline through TripDetailsAdapter with TripDetailsCoreModule's delegates:
 * the event row shows its stations, arrival, duration, confirmation number and processing state,
 * and its location action opens the taxi view of the event's place.
 */
@RunWith(RobolectricTestRunner::class)
class TimelineEventRowTest {

    /**
     * TimelineItem2.Builder is typed by its own subclass, so its setters return Train and chain
     * without casts.
     */
    private class Train : TimelineItem2.Builder<Train>()

    @Before
    fun start() {
        startKoin {
            // The trips address is what an active booking's banner asks travellers to write to.
            val settings = proxy<ApplicationSettings> { name, _ -> "trips@example.com".takeIf { name == "getTripsEmailAddress" } }
            modules(screenTestModule(settings), TripDetailsCoreModule.module, TripDetailsViewModelModule.module, module {
                single<FlightsPriceOptionSource> { stub("getSelectedFlightsPriceOption" to PriceDisplayMode.TOTAL_TAXES) }
                single { DateRangeFormatter(get(), DateFormatHelper(get())) }
                // The row's travel duration text is formatted with this.
                single { DurationFormatter(get()) }
            })
        }
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun aTrainRowShowsItsJourneyAndOpensTheTaxiViewOfItsPlace() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val adapter = TripDetailsAdapter(0, get<TripPriceUpdater>(TripPriceUpdater::class.java))
        adapter.addTimelineDelegates(get<TimelineDelegatesFactory>(TimelineDelegatesFactory::class.java).getTimelineDelegates { })
        // The place has an address and a phone number but no coordinates, and the sheet checks
        // below depend on that.
        val station = Place().apply {
            name = "Gare du Nord"
            rawAddress = "18 Rue de Dunkerque, Paris"
            phoneNumber = "+33 1 00 00 00 00"
        }
        // transitDuration(82) and the two times, which are 4,920,000 ms apart, both come to 82
        // minutes, shown as 1h 22m. CANCELED drives the processing-state title.
        val train = Train().eventTitle("Paris").eventFormattedTime("11:00").confirmationNumber("ABC123")
            .processingState(ProcessingState.CANCELED).eventPlace(station).eventPlacePhoneNumber(station.phoneNumber)
            .eventFragment(EventFragment().apply { type = EventType.TRAIN })
            .departureTime(1_577_872_800_000L).arrivalTime(1_577_877_720_000L).transitDuration(82)
            .arrivalFormattedTime("12:22").arrivalCity("Brussels")
            .departureStation("Gare du Nord").arrivalStation("Bruxelles-Midi").build()
        adapter.updateDataObjects(listOf(train))

        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = adapter
        // Without this layout pass the list creates no holder for position 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)

        assertEquals(R.layout.trip_event, adapter.getItemViewType(0))
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Returns null when the view is not visible, so each text check also checks that the view
        // is shown.
        fun text(id: Int) = row.findViewById<TextView>(id)!!.takeIf { it.visibility == View.VISIBLE }?.text?.toString()
        assertEquals("Gare du Nord", text(R.id.departureStationName))
        assertEquals("Bruxelles-Midi", text(R.id.arrivalStationName))
        assertEquals("Brussels", text(R.id.arrivalCity))
        assertEquals("12:22", text(R.id.arrivalTime))
        assertEquals("1h 22m", text(R.id.travelDuration))
        // The label is the string resource formatted with the confirmation number.
        assertEquals(activity.getString(R.string.TRIPS_DETAILS_CONFIRMATION_NUMBER_LABEL, "ABC123"), text(R.id.confirmationNumber))
        assertEquals(activity.getString(R.string.TRIPS_STATUS_CANCELED), text(R.id.eventProcessingStateTitle))
        // Not a flight: no check-in or boarding passes, so the call and location actions show.
        assertEquals(View.GONE, row.findViewById<View>(R.id.checkInLayout)!!.visibility)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.eventContactNumber)!!.visibility)
        val location = row.findViewById<View>(R.id.eventLocation)!!
        assertEquals(View.VISIBLE, location.visibility)

        // The click adds the bottom sheet through a fragment transaction, which runs only once the
        // main looper is idled.
        location.performClick()
        ShadowLooper.idleMainLooper()
        // single() fails unless exactly one sheet was added.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<TripTaxiAndLocationBottomSheetFragment>().single()
        val sheetView = sheet.dialog!!.findViewById<View>(R.id.openTaxiViewButton)!!
        // The place has an address but no coordinates: the taxi view is offered, the map is not.
        assertEquals(View.GONE, sheet.dialog!!.findViewById<View>(R.id.openMapButton)!!.visibility)
        sheetView.performClick()

        // The sheet's button starts the taxi view from the hosting activity, so the intent is
        // queued there.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TaxiViewActivity::class.java.name, intent.component!!.className)
        // Built with that intent, the taxi view takes the place's name and address from it.
        val taxiView = Robolectric.buildActivity(TaxiViewActivity::class.java, intent).setup().get()
        assertEquals("Gare du Nord", taxiView.findViewById<TextView>(R.id.locationName)!!.text.toString())
        assertEquals("18 Rue de Dunkerque, Paris", taxiView.findViewById<TextView>(R.id.locationAddress1)!!.text.toString())
        // The agency line stays hidden for this event.
        assertEquals(View.GONE, taxiView.findViewById<View>(R.id.carAgencyName)!!.visibility)
    }

    @Test
    fun aRowReboundFromACancelledToAnActiveBookingShowsOnlyTheBookingBanner() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val adapter = TripDetailsAdapter(0, get<TripPriceUpdater>(TripPriceUpdater::class.java))
        adapter.addTimelineDelegates(get<TimelineDelegatesFactory>(TimelineDelegatesFactory::class.java).getTimelineDelegates { })
        // Two versions of one booking that differ only in isCancelled; whisky(true) is set on
        // both.
        fun train(cancelled: Boolean) = Train().eventTitle("Paris").eventFormattedTime("11:00").whisky(true)
            .isCancelled(cancelled).cancellationTimestamp(1_577_872_800_000L).providerName("Rail Co")
            .eventFragment(EventFragment().apply { type = EventType.TRAIN }).build()
        adapter.updateDataObjects(listOf(train(cancelled = true)))

        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = adapter
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        // Cast so the test can call bindTo on the very holder the list created.
        val holder = list.findViewHolderForAdapterPosition(0) as TimelineEventViewHolder
        fun banner(id: Int) = holder.itemView.findViewById<View>(id)!!.visibility
        // While cancelled, the cancellation banner shows and the whisky banner is hidden.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(banner(R.id.layoutCancellationBanner), banner(R.id.layoutWhiskyBanner)))

        // The same holder, bound again to the booking once it is active.
        holder.bindTo(train(cancelled = false))

        // Rebinding has to hide the cancellation banner again. A holder that only ever set it
        // visible would leave both banners shown.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(banner(R.id.layoutCancellationBanner), banner(R.id.layoutWhiskyBanner)))
    }
}
