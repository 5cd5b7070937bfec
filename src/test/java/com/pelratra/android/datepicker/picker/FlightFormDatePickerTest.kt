/*
 * Opens the flight search form through AppScreens for a trip 40 days ahead with a return a week
 * later, opens its date picker and waits until the price info title shows. The expected price is
 * fetched directly from the standIn's predictions endpoint with OkHttp and must appear in that
 * title. The test then taps new days in the picker's calendar, switching to the return chip
 * between the taps, confirms with done, and reads the first leg of the form's view model. The
 * feature override is set in @Before, before any screen opens.
 */
package com.pelratra.android.datepicker.picker

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.pelratra.android.R
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption
import com.pelratra.android.common.calendar.ui.CalendarDayViewHolder
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormViewModel
import com.pelratra.android.search.flight.data.model.CabinType
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequest
import com.pelratra.android.search.flight.data.model.StreamingFlightSearchRequestLeg
import com.pelratra.android.search.flight.data.model.ptc.PTCParams
import com.pelratra.android.testing.AppScreens
import java.time.LocalDate
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.results2.PageSource

/**
 * The date picker as the flight search form opens it with the price calendar feature on, through
 * the app's Koin modules with the travel services pointed at the stand-in: it shows the stand-in's
 * predicted price of the trip's departure day, and the days picked in its calendar go back to the
 * form.
 */
@RunWith(RobolectricTestRunner::class)
class FlightFormDatePickerTest {

    private val screens = AppScreens()
    private val app = screens.app

    @Before
    fun start() {
        // As the admin's feature overrides turn it on.
        getKoin().get<FeaturesManager2>().addOverride("feature.flights-calendar-price", true)
    }

    @After
    fun stop() = screens.close()

    private fun airport(code: String) = FlightSearchAirportParams.FlightSearchAirportParamsBuilder()
        .setDisplayName(code).setSearchFormPrimary(code).setAirportCode(code).build()

    @Test
    fun theFormsPickerShowsTheDaysPredictedPriceAndGivesThePickedDaysBack() {
        val departure = LocalDate.now().plusDays(40)
        val request = StreamingFlightSearchRequest(
            PTCParams.singleAdult(), CabinType.ECONOMY,
            listOf(
                StreamingFlightSearchRequestLeg(airport("BOS"), airport("LHR"), departure, DatePickerFlexibleDateOption.EXACT),
                StreamingFlightSearchRequestLeg(airport("LHR"), airport("BOS"), departure.plusDays(7), DatePickerFlexibleDateOption.EXACT),
            ),
            PageSource.FRONT_DOOR,
        )
        val intent = FlightSearchFormActivity.createIntentWithRequest(app, request)
        val activity = screens.open(FlightSearchFormActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idle()

        // Clicking the dates row opens the picker as the fragment tagged DatePickerFragment;
        // idling the looper lets the fragment transaction run.
        activity.findViewById<View>(R.id.datesLayout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = activity.supportFragmentManager.findFragmentByTag("DatePickerFragment") as DatePickerFragment
        val title = picker.requireView().findViewById<TextView>(R.id.priceInfoTitleTv)!!
        // The title is filled only once predictions arrive, so the wait needs it both visible and
        // non-empty.
        screens.idleUntil { title.visibility == View.VISIBLE && title.text.isNotEmpty() }

        // The departure day's prediction for a week-long trip, as the stand-in works it out.
        val predictions = OkHttpClient().newCall(Request.Builder().url(screens.standIn.url +
            "i/api/search/v1/flights/predictions?origin=BOS&destination=LHR&oneWay=false&nonStopOnly=false&tripDuration=7").build())
            .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonArray("predictions") }
        // tripDuration=7 in the request matches the seven days between the legs. The entry whose
        // date equals the departure gives the formatted minimum price, and single fails unless
        // exactly one entry matches.
        val price = predictions.map { it.asJsonObject }.single { it.get("date").asString == departure.toString() }.get("formattedMinPrice").asString
        assertTrue(title.text.toString(), title.text.contains(price))

        // The departure day tapped in the picker's calendar, then the return chip and the return day.
        val recycler = picker.requireView().findViewById<RecyclerView>(R.id.calendarRecyclerView)!!
        // Both new days fall after the original departure, three and five days later, so the new
        // return is two days after the new departure.
        val newDeparture = departure.plusDays(3)
        val newReturn = departure.plusDays(5)
        // Lays the recycler out at a fixed 480 by 8000 so that day cells are bound as child views,
        // then clicks the cell whose holder date matches; first fails if that day is not among the
        // laid-out children.
        fun tap(day: LocalDate) {
            recycler.measure(480, 8000)
            recycler.layout(0, 0, 480, 8000)
            shadowOf(Looper.getMainLooper()).idle()
            val holder = (0 until recycler.childCount)
                .map { recycler.getChildViewHolder(recycler.getChildAt(it)) }
                .filterIsInstance<CalendarDayViewHolder>()
                .first { it.date == day }
            holder.itemView.findViewById<View>(R.id.calendarDayContainer)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        tap(newDeparture)
        picker.requireView().findViewById<View>(R.id.secondChip)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tap(newReturn)
        // Done sends the picked days back to the form, whose view model holds both dates on its
        // first leg.
        picker.requireView().findViewById<View>(R.id.doneBtn)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val leg = activity.getViewModel<FlightSearchFormViewModel>().flights.first()
        assertEquals(newDeparture to newReturn, leg.departureDate to leg.returnDate)
    }
}
