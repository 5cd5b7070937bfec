/*
 * Opens the stay results for a two-night New York search, waits for the search to complete, then
 * switches to the map and checks that it holds one marker per stay. Tapping one stay's marker must
 * show that stay's card in the list, and clicking the card must start the details activity.
 * DeviceMap.last() is read for the markers and the tap.
 */
package com.pelratra.android.elvavo.results.list.hotel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.R
import com.pelratra.android.elvavo.results.details.hotel.HotelResultDetailsActivity
import com.pelratra.android.elvavo.results.list.hotel.maprenovation.HotelsMapFragment
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.testing.DeviceMap
import com.pelratra.android.testing.StayResultsScreen
import com.pelratra.android.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The stay results' map on the US site, where it is Google's, drawn by the device's renderer of stubs/device: a pin
 * for each stay; a pin tapped shows its stay's card, which opens the stay's details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceMap.OfFragment::class])
class StayResultsGoogleMapTest {

    private val screen = StayResultsScreen()

    @After
    fun stop() = screen.close()

    @Test
    fun aPinTappedShowsItsStaysCardWhichOpensIt() {
        val activity = screen.open(screen.request("NYC", "New York, United States", nights = 2))
        screen.idleUntil { getKoin().get<HotelSearchStateHolder>().searchAsLiveData.value?.isSearchComplete == true }
        activity.findViewById<View>(R.id.toggleMap)!!.performClick()
        // Both conditions are awaited: the map fragment taking R.id.content is not enough, its two
        // markers must also be placed.
        screen.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.content) is HotelsMapFragment && DeviceMap.last().markers().size == 2 }
        assertEquals(2, DeviceMap.last().markers().size)

        // The marker is picked by latitude, not by list position; single() fails if no marker or
        // several match.
        DeviceMap.last().tap(DeviceMap.last().markers().single { it.position.latitude == 40.7033 }) // Harbor View Inn's place
        screen.idleUntil { "Harbor View Inn" in texts(activity.findViewById(R.id.list)!!) }
        // The list's first child is taken as the tapped stay's card, and the next line confirms
        // that, printing the card's texts on failure.
        val card = activity.findViewById<RecyclerView>(R.id.list)!!.getChildAt(0)
        assertTrue(texts(card).toString(), "Harbor View Inn" in texts(card))
        card.performClick()
        // The started intent is read from the activity's shadow, so the details screen is never
        // created.
        assertEquals(HotelResultDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
