package com.pelratra.android.elvavo.results.list.hotel

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.pricing.PriceDisplayConfig
import app.pricing.ServerPriceDisplayConfig
import com.pelratra.android.R
import com.pelratra.android.core.map.standin.StandInMapFragment
import com.pelratra.android.elvavo.results.list.hotel.maprenovation.HotelsMapFragment
import com.pelratra.android.search.hotels.HotelSearchStateHolder
import com.pelratra.android.testing.StayResultsScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import kotlin.math.abs

/**
 * The stay results screen as the stays search form opens it: its map button opens the map over the
 * list, and the map draws a pin for each polled stay, inside the map's surface below the screen's
 * bars. The search is in Seoul on the Korean site, where the app draws its maps with the second
 * provider (the map stand-in; Google's map needs Play services). A finger dragged over the map pans it.
 */
@RunWith(RobolectricTestRunner::class)
class StayResultsMapTest {

    private val screen = StayResultsScreen(
        module {
            // The Korean site: the selected server's country allows the second map provider.
            single<PriceDisplayConfig> {
                object : PriceDisplayConfig by ServerPriceDisplayConfig(get(), get()) {
                    override val isNaverMapsAllowed: Boolean = true
                }
            }
        },
    )

    @After
    fun stop() = screen.close()

    /** The map opened over the searched stays: its surface, and the places where it draws its pins. */
    private fun openMap(): Pair<View, () -> List<Pair<Float, Float>>> {
        val activity = screen.open(screen.request("SEL", "Seoul, South Korea", nights = 2))
        val searchState = getKoin().get<HotelSearchStateHolder>()
        screen.idleUntil { searchState.searchAsLiveData.value?.isSearchComplete == true }
        assertEquals(2, searchState.searchAsLiveData.value!!.allResults.size)

        activity.findViewById<View>(R.id.toggleMap)!!.performClick()
        screen.idleUntil { activity.supportFragmentManager.findFragmentById(R.id.content) is HotelsMapFragment }
        val map = activity.supportFragmentManager.findFragmentById(R.id.content) as HotelsMapFragment
        val surface = (map.childFragmentManager.findFragmentByTag("mapFragment") as StandInMapFragment).requireView()

        // The stand-in map draws each marker as its pin's picture, at the marker's place on the surface.
        val pins = mutableListOf<Pair<Float, Float>>()
        val recorder = object : Canvas(Bitmap.createBitmap(surface.width.coerceAtLeast(1), surface.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)) {
            override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) {
                pins += left + bitmap.width / 2f to top + bitmap.height.toFloat()
            }
        }
        val drawn = { pins.clear(); surface.draw(recorder); pins.toList() }
        screen.idleUntil { drawn().size == 2 }
        return surface to drawn
    }

    @Test
    fun theMapButtonOpensTheMapWithTheSearchedStays() {
        val (surface, drawn) = openMap()
        val pins = drawn()
        assertTrue("${surface.width}x${surface.height}", surface.height > 0)
        assertEquals(pins.toString(), 2, pins.size)
        assertTrue(pins.toString(), pins.all { (x, y) -> x in 0f..surface.width.toFloat() && y in 0f..surface.height.toFloat() })
    }

    @Test
    fun aFingerDraggedOverTheMapPansIt() {
        val (surface, drawn) = openMap()
        val before = drawn()
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 200f)
            .forEach { (action, x) -> surface.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, 100f, 0)) }
        screen.idleUntil { drawn() != before }
        val after = drawn()
        assertTrue("$before -> $after", before.zip(after).all { (b, a) -> abs(a.first - b.first - 100f) < 0.5f && abs(a.second - b.second) < 0.5f })
    }
}
