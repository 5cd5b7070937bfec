/*
 * Builds the front door's two vertical orderings over a feature configuration made from a dynamic
 * proxy. It checks which verticals each ordering lists, in what order, and which one it opens by
 * default as flags are switched on and off.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.search.common.SearchVertical
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchVerticalsProviderTest {

    /** Feature flags answered from [flags]; any other flag is off. */
    private fun config(vararg flags: Pair<String, Boolean>): AppFeatureConfig {
        val values = flags.toMap()
        // The proxy answers each call by looking up the called method's name in the map, so a flag
        // key must match its AppFeatureConfig method name exactly; any name not in the map answers
        // false.
        return Proxy.newProxyInstance(
            AppFeatureConfig::class.java.classLoader,
            arrayOf(AppFeatureConfig::class.java),
        ) { _, method, _ -> values[method.name] ?: false } as AppFeatureConfig
    }

    /**
     * The four search flags are on, and ground transfer is left out, so it is off wherever this
     * array is spread.
     */
    private val allSearches = arrayOf(
        "Feature_Flights_Search" to true,
        "Feature_Hotels_Search" to true,
        "Feature_Cars_Search" to true,
        "Feature_Package_Search" to true,
    )

    @Test
    fun frontDoorOffersTheEnabledVerticalsFlightsFirst() {
        val verticals = FlightsFirstVerticals(config(*allSearches))
        assertEquals(
            listOf(SearchVertical.FLIGHTS, SearchVertical.HOTELS, SearchVertical.CARS, SearchVertical.PACKAGES),
            verticals.orderedEnabledVerticals,
        )
        assertEquals(SearchVertical.FLIGHTS, verticals.defaultVertical)
    }

    @Test
    fun staysOpenFirstWhenTheyAreTheDefaultAndEnabled() {
        val sfdDefault = FlightsFirstVerticals(config(*allSearches, "Feature_SFD_Default" to true))
        assertEquals(SearchVertical.HOTELS, sfdDefault.defaultVertical)
        assertEquals(SearchVertical.FLIGHTS, sfdDefault.orderedEnabledVerticals.first())

        // With stays switched off, the default flag cannot pick them: cars, the only enabled
        // vertical, is both the whole list and the default.
        val staysOff = FlightsFirstVerticals(
            config("Feature_Cars_Search" to true, "Feature_SFD_Default" to true, "Feature_Hotels_Search" to false),
        )
        assertEquals(listOf(SearchVertical.CARS), staysOff.orderedEnabledVerticals)
        assertEquals(SearchVertical.CARS, staysOff.defaultVertical)
    }

    @Test
    fun hotelsFirstOrderFallsBackToTheNextEnabledVertical() {
        val verticals = HotelsFirstVerticals(config(*allSearches))
        assertEquals(SearchVertical.HOTELS, verticals.defaultVertical)

        // With only flights and ground transfer on, the hotels-first default falls to flights, the
        // first entry of the enabled list.
        val noStays = HotelsFirstVerticals(config("Feature_Flights_Search" to true, "Feature_Ground_Transfer_Search" to true))
        assertEquals(listOf(SearchVertical.FLIGHTS, SearchVertical.GROUND_TRANSPORTATION), noStays.orderedEnabledVerticals)
        assertEquals(SearchVertical.FLIGHTS, noStays.defaultVertical)
    }
}
