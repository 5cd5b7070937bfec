/*
 * Drives the car search form's view model through the app's Koin graph, which AppScreens opens and
 * closes, from a filled-in request to the results screen. The test loads a request into the form
 * through CarSearchFormContext and clicks search. It then drains the main looper so the posted
 * startSearchCommand is set, and hands that command's parts to the CarSearchLauncher taken from
 * Koin. The intent started on the activity must name CarSearchResultsActivity and carry the
 * request's airport and dates.
 */
package com.pelratra.android.frontdoor.searchforms.car

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.results.list.car.CarSearchResultsActivity
import com.pelratra.android.search.cars.elvavo.StreamingCarSearchRequest
import com.pelratra.android.testing.AppScreens
import java.time.LocalDate
import java.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import search.results2.PageSource

/** The car search form with the app's Koin modules: a filled-in form's search opens the car results through the form's launcher. */
@RunWith(RobolectricTestRunner::class)
class CarFormSearchTest {

    /**
     * Opens the activities the test needs; stop closes it after each test.
     */
    private val screens = AppScreens()

    @After
    fun stop() = screens.close()

    @Test
    fun aFilledFormSearchesItsRequestAndOpensTheCarResults() {
        // Ten days ahead keeps the pickup in the future on any run day; drop-off is three days
        // later, also at 10:00.
        val pickupDay = LocalDate.now().plusDays(10)
        val lisbon = CarSearchLocationParams.Builder()
            .setDisplayName("Lisbon Airport").setSearchFormPrimary("Lisbon Airport").setAirportCode("LIS").build()
        // One location serves as both pickup and drop-off, so the airport assertion holds for
        // either end.
        val request = StreamingCarSearchRequest(lisbon, pickupDay, LocalTime.of(10, 0), lisbon, pickupDay.plusDays(3), LocalTime.of(10, 0), null, PageSource.FRONT_DOOR)
        val form = getKoin().get<CarSearchFormViewModel>()
        form.updateContext(CarSearchFormContext.of(request))
        form.onStartSearchClick()
        // The command reaches startSearchCommand through the main looper, so it is read only after
        // idling; the !! fails the test if the click produced none.
        shadowOf(Looper.getMainLooper()).idle()
        val command = form.startSearchCommand.value!!

        // The form's screen hands its search to the launcher that Koin gives it.
        val activity = screens.open(FragmentActivity::class.java)
        getKoin().get<CarSearchLauncher>().launch(activity, command.request, command.preFiltering, null, command.trackingSearchId)

        // nextStartedActivity is the intent the launcher started on this activity; the !! on its
        // component fails the test if nothing was started.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(CarSearchResultsActivity::class.java.name, opened.component!!.className)
        val searched = opened.getParcelableExtra<StreamingCarSearchRequest>(CarSearchResultsActivity.EXTRA_CAR_REQUEST)!!
        assertEquals("LIS", searched.pickupLocation.airportCode)
        assertEquals(pickupDay to pickupDay.plusDays(3), searched.pickupDate to searched.dropoffDate)
    }
}
