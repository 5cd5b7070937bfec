/*
 * Builds FlightFilterData with two selected cabins, applies a FilterSelection to it, and checks
 * deepCopy and generateFilterSelectionsFrom. The first test shows that an applied unselect
 * survives a copy, leaves the source unchanged and comes back as the only difference. The second
 * shows that with apply's last flag true, the named option is reset to selected instead of
 * unselected.
 */
package com.pelratra.android.elvavo.model.flight

import analytics.FilterAction
import com.pelratra.android.search.filters.model.FilterSource
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlightFilterDataTest {

    @Before
    fun logToTheConsole() {
        System.setProperty("isUnitTest", "true")
    }

    /**
     * Options built this way start selected.
     */
    private fun cabin(value: String, label: String) = OptionFilter(false, value, label, 120, true, true, 8, null)

    private fun filterData() = FlightFilterData(
        FlightFilterNetworkData(
            departures = emptyList(), arrivals = emptyList(), airlines = null, prices = null, layover = emptyList(),
            legLength = emptyList(), redEye = null, wifi = null, codeShare = null, badItin = null, hackFares = null,
            equipment = null, multipleAirlines = null, flexPrices = null, flexDepart = null, flexReturn = null,
            flexOption = null, flexRefund = null, flexChanges = null, sites = null,
            cabins = listOf(cabin("e", "Economy"), cabin("b", "Business")),
            rangedStops = null, rangedStopsByLeg = emptyList(), settings = null, transportTypes = null,
            whiskyContent = null, airports = null,
        )
    )

    @Test
    fun appliedSelectionSurvivesTheCopyAndIsReportedAsTheChange() {
        val before = filterData()
        // The copy is changed while before keeps the original selection to compare with.
        val after = before.deepCopy()

        // Unselects Business by filter name and value; the last flag false makes it a plain apply.
        after.apply(listOf(FilterSelection(filterName = "cabins", action = FilterAction.FILTER_UNSELECTED, selectedValue = "b")), true, false)

        val copy = after.deepCopy()
        assertTrue(copy.cabins[0].isSelected)
        assertFalse(copy.cabins[1].isSelected)
        // The change reached neither the source's options nor the copy's shared state.
        assertTrue(before.cabins[1].isSelected)

        // Comparing copy with before gives one entry, carrying the given search id.
        val changes = copy.generateFilterSelectionsFrom(before, "search-1", FilterSource.USER)
        assertEquals(1, changes.size)
        assertEquals("cabins", changes[0].filterName)
        assertEquals(FilterAction.FILTER_UNSELECTED, changes[0].action)
        assertEquals("b", changes[0].selectedValue)
        assertEquals("search-1", changes[0].searchId)
    }

    @Test
    fun selectionWhileEditingResetsTheOptionInsteadOfApplyingIt() {
        val data = filterData()
        // Business is already unselected before the apply.
        data.cabins[1].setSelected(false)

        data.apply(listOf(FilterSelection(filterName = "cabins", action = FilterAction.FILTER_UNSELECTED, selectedValue = "b")), true, true)

        // With the last flag true, the same unselect request leaves Business selected again.
        assertTrue(data.cabins[1].isSelected)
    }
}
