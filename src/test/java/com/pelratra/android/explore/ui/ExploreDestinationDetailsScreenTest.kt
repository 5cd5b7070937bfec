package com.pelratra.android.explore.ui

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelratra.android.R
import com.pelratra.android.core.appstate.AppForegroundStateMonitor
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.elvavo.results.list.flight.FlightSearchResultsActivity
import com.pelratra.android.explore.ExploreIntentBuilder
import com.pelratra.android.explore.ExploreMapFragment
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.DeviceMap
import com.pelratra.android.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A destination's details on the explore screen, with the app's Koin modules and its travel services pointed at the
 * stand-in and the device's map renderer of stubs/device: the map shows the destinations' pins; the Madrid pin tapped
 * fills its details sheet with the city, its pictures, weather, cheapest dates, stays and Spain's travel advisory from
 * the stand-in; drawn up, the sheet shows its sections one below the other and lays out its stays; the advisory's show
 * more opens the stand-in's page and the card opens the flights of its route; a price cap names itself on the price chip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [DeviceMap.OfFragment::class])
class ExploreDestinationDetailsScreenTest {

    // The app in the foreground, as while its screens show, where the stays search of the details runs its jobs.
    private val screens = AppScreens(overrides = arrayOf(module {
        single { AppForegroundStateMonitor(LifecycleRegistry.createUnsafe(ProcessLifecycleOwner.get()).apply { currentState = Lifecycle.State.STARTED }) }
    }))
    private val app = screens.app

    @After
    fun stop() = screens.close()

    private fun top(view: View) = IntArray(2).also(view::getLocationOnScreen)[1]

    private fun <T : Fragment> find(fragments: FragmentManager, type: Class<T>): T? =
        fragments.fragments.firstNotNullOfOrNull { type.cast(it.takeIf(type::isInstance)) ?: find(it.childFragmentManager, type) }

    @Test
    fun aPinTappedFillsItsDestinationsDetails() {
        val intent = getKoin().get<ExploreIntentBuilder>().buildIntent(app, ExploreRequest(airportCode = "BOS"))
        val activity = screens.open(MainActivity::class.java, intent)
        assertTrue(screens.idleUntil { find(activity.supportFragmentManager, ExploreMapFragment::class.java)?.view != null })
        val fragment = find(activity.supportFragmentManager, ExploreMapFragment::class.java)!!
        fragment.photoGalleryViewModel.items.observeForever { }
        fragment.hotelsViewModel.hotelItems.observeForever { }
        assertTrue(screens.idleUntil { DeviceMap.last().markers().any { "Madrid" in it.title.orEmpty() } })

        // The first destination's details (the default pin's) fill first, as a user sees them before tapping another pin.
        assertTrue(screens.idleUntil { fragment.hotelsViewModel.hotelItems.value.orEmpty().size > 1 })
        val first = fragment.hotelsViewModel.hotelItems.value
        DeviceMap.last().tapMarker("Madrid")
        val sheet = fragment.requireView().findViewById<View>(R.id.cityDetailsBottomSheet)!!
        assertTrue(screens.idleUntil { fragment.topCardViewModel.cityName.value == "Madrid" && "Madrid" in texts(sheet) })
        assertEquals("MAD", fragment.topCardViewModel.exploreResult.value!!.airport!!.shortName)
        assertTrue(screens.idleUntil { fragment.photoGalleryViewModel.items.value.orEmpty().any { "/dimg/city/MAD" in it } })
        assertTrue(screens.idleUntil { fragment.weatherViewModel.chartBars.value?.size == 12 })
        assertTrue(screens.idleUntil { texts(sheet).any { it.startsWith("Explore cheapest dates cheapest roundtrip: $") } })
        assertTrue(screens.idleUntil { fragment.hotelsViewModel.hotelItems.value.orEmpty().size > 1 && fragment.hotelsViewModel.hotelItems.value !== first })

        // Drawn up, the sheet shows the top card, the advisory, the cheapest dates, the weather and the stays one below the
        // other, and the stays row lays out its stay cards.
        BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        assertTrue(screens.idleUntil { BottomSheetBehavior.from(sheet).state == BottomSheetBehavior.STATE_EXPANDED })
        val sections = listOf(R.id.topCardContent, R.id.covidInfo, R.id.cheapestDates, R.id.weather, R.id.hotels).map { sheet.findViewById<View>(it)!! }
        sections.zipWithNext { above, below -> assertTrue("${top(above)}+${above.height} > ${top(below)}", below.height > 0 && top(below) >= top(above) + above.height) }
        assertTrue(sheet.findViewById<RecyclerView>(R.id.hotelList)!!.childCount > 1)

        // Spain's travel advisory shows, and its show more opens the stand-in's advisory page.
        assertTrue(screens.idleUntil { "12,345" in texts(sheet) && "Spanish Ministry of Health" in texts(sheet) })
        sheet.findViewById<View>(R.id.link)!!.performClick()
        assertEquals(screens.standIn.url + "travel-advisory/ES", shadowOf(activity).nextStartedActivity.getStringExtra("url"))

        // The card (its city's name tapped) opens the flights of the route.
        var card: View = sheet.findViewById<View>(R.id.resultAirport)!!
        while (!card.isClickable) card = card.parent as View
        card.performClick()
        assertTrue(screens.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(FlightSearchResultsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A price cap: the price chip opens its slider, whose top thumb a finger drags to the middle.
        val chip = activity.findViewById<View>(R.id.priceFilterStates)!!
        chip.performClick()
        val slider = activity.findViewById<View>(R.id.priceFilterSlider)!!
        assertTrue(screens.idleUntil { slider.isShown && slider.width > 0 })
        val y = slider.height / 2f
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.width - 1f, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, slider.width / 2f, y, 0))
        assertTrue(screens.idleUntil { texts(chip).any { it.startsWith("Explore horizontal filters under price: $") } })
    }
}
