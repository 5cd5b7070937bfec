/*
 * Runs HotelSearchFormViewModel from the app's Koin modules, gives it a stays request and presses
 * search. After each search the main looper is drained, so the start-search command and error
 * LiveData hold their final values. The tests then read the command's request and the request
 * stored under SUBMITTED_REQUEST in SearchParamsStorage. A valid search is stored, a link for
 * another city drops the last search's pinned stay, and three rooms for two adults gives no
 * command and stores nothing.
 */
package com.pelratra.android.frontdoor.searchforms.hotel

import android.os.Looper
import com.pelratra.android.elvavo.params.SearchParamsStorage
import com.pelratra.android.elvavo.params.SearchParamsStorage.ParamsStorageType.SUBMITTED_REQUEST
import com.pelratra.android.frontdoor.UIStaysSearchRequest
import com.pelratra.android.search.hotels.model.HotelsDatesData
import com.pelratra.android.search.hotels.model.HotelsPTCData
import com.pelratra.android.search.hotels.model.LocationType
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.testing.AppScreens
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The front door's stays form with the app's Koin modules: a filled-in form starts a stays search. */
@RunWith(RobolectricTestRunner::class)
class StaysFormSearchTest {

    /**
     * Its app is the context that the stored search is read from; stop() closes it after each
     * test.
     */
    private val screens = AppScreens()

    @After
    fun stop() = screens.close()

    /**
     * Gets the form from Koin and fills it: check-in 20 days from today, four nights in Lisbon,
     * the given rooms and adults, no children. Then it presses search.
     */
    private fun form(rooms: Int, adults: Int): HotelSearchFormViewModel {
        val form = getKoin().get<HotelSearchFormViewModel>()
        // Twenty days ahead keeps check-in in the future on whatever day the test runs.
        val checkIn = LocalDate.now().plusDays(20)
        val location = StaysSearchRequestLocation(
            displayName = "Lisbon, Portugal", searchFormPrimary = "Lisbon", locationType = LocationType.CITY,
            locationID = StaysSearchRequestLocationIDSimple("7543"),
        )
        form.updateContext(StaysSearchFormContext.Request(UIStaysSearchRequest(HotelsDatesData(checkIn, checkIn.plusDays(4)), location, HotelsPTCData(rooms, adults, 0, emptyList()))))
        form.onStartSearchClick()
        // Runs what the search posted to the main looper, so the command and the stored request
        // exist before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle()
        return form
    }

    /** The stays search last submitted, as the next form and the results screen read it. */
    private fun submitted() = SearchParamsStorage.getStaysSearchLocation(screens.app, SUBMITTED_REQUEST, null)

    @Test
    fun aFilledFormStartsTheStaysSearchAndKeepsItsRequest() {
        val command = form(rooms = 1, adults = 2).getStartSearchCommand().value!!

        assertEquals("7543", (command.request.location.locationID as StaysSearchRequestLocationIDSimple).id)
        // The request built in form() spans checkIn to checkIn plus 4 days, so until() gives 4.
        assertEquals(4L, command.request.dates.checkIn.until(command.request.dates.checkOut).days.toLong())
        assertEquals(2, command.request.ptc.adultCount)
        // A plain request carries no pre-filtering.
        assertNull(command.preFiltering)
        // The submitted request is kept for the next form and the results screen.
        assertEquals("Lisbon, Portugal", submitted()!!.displayName)
        // The stored adult count matches, and the default 0 would show up if nothing was stored.
        assertEquals(2, SearchParamsStorage.getHotelAdults(screens.app, SUBMITTED_REQUEST, 0))
    }

    /**
     * The first search stores a Lisbon request pinned to h-lisbon. The second form is filled from
     * a link for Porto over two nights, and its request must not carry that pin.
     */
    @Test
    fun aLinkFillingTheFormWithAnotherCityDropsTheStayPinnedInTheLastSearch() {
        val checkIn = LocalDate.now().plusDays(20)
        val lisbon = StaysSearchRequestLocation(
            displayName = "Lisbon, Portugal", searchFormPrimary = "Lisbon", locationType = LocationType.CITY,
            locationID = StaysSearchRequestLocationIDSimple("7543"),
        )
        val porto = StaysSearchRequestLocation(
            displayName = "Porto, Portugal", searchFormPrimary = "Porto", locationType = LocationType.CITY,
            locationID = StaysSearchRequestLocationIDSimple("7544"),
        )
        // The last search pinned a Lisbon stay; the next form restores it.
        val last = getKoin().get<HotelSearchFormViewModel>()
        last.updateContext(StaysSearchFormContext.Request(UIStaysSearchRequest(HotelsDatesData(checkIn, checkIn.plusDays(4)), lisbon, HotelsPTCData(1, 2, 0, emptyList()), pinnedResultId = "h-lisbon")))
        last.onStartSearchClick()
        // Draining here stores the pinned Lisbon search before the next form is fetched.
        shadowOf(Looper.getMainLooper()).idle()

        val form = getKoin().get<HotelSearchFormViewModel>()
        // FillForm gives only a location and dates, so the pin could come only from the stored
        // last search.
        form.updateContext(StaysSearchFormContext.FillForm(porto, checkIn, checkIn.plusDays(2)))
        form.onStartSearchClick()
        shadowOf(Looper.getMainLooper()).idle()

        val request = form.getStartSearchCommand().value!!.request
        assertEquals("7544", (request.location.locationID as StaysSearchRequestLocationIDSimple).id)
        assertNull(request.pinnedResultId)
    }

    @Test
    fun moreRoomsThanAdultsIsRefused() {
        // Three rooms for two adults: the form shows its error and posts no command.
        val form = form(rooms = 3, adults = 2)

        assertNull(form.getStartSearchCommand().value)
        assertTrue(form.getErrorVisible().value!!)
        // Nothing reaches SUBMITTED_REQUEST when the search is refused.
        assertNull(submitted())
    }
}
