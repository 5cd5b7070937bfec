/*
 * Checks setFlightsRangedStopsFilter, which takes a stored stops value, the stops options and
 * whether the value is stored. When it applies the value it returns true, and the matching option
 * becomes the only selected one. When it leaves the options as they are it returns false, which
 * happens for a prior user selection and for a value that matches no option.
 */
package com.pelratra.android.elvavo.filterreapply

import com.pelratra.android.search.filters.model.OptionFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterReapplierTest {

    // Stops options as the search answers them: any number of stops ("2") selected by default.
    private fun stops() = listOf(
        OptionFilter(false, "0", "Nonstop", 300, false, false, 4, null),
        OptionFilter(false, "1", "1 stop", 200, false, false, 9, null),
        OptionFilter(false, "2", "2+ stops", 150, true, true, 12, null),
    )

    @Test
    fun storedStopsSelectionIsReappliedToANewSearch() {
        val filters = stops()

        // "1" matches the second option, and the server's default "2" is cleared.
        assertTrue(setFlightsRangedStopsFilter("1", filters, isStored = true))

        assertEquals(listOf("1"), filters.filter { it.isSelected }.map { it.value })
    }

    @Test
    fun userSelectionWinsOverTheStoredOne() {
        val filters = stops()
        // Nonstop is selected before the call, so the stored "1" is refused.
        filters[0].setSelected(true)

        assertFalse(setFlightsRangedStopsFilter("1", filters, isStored = true))

        assertTrue(filters[0].isSelected)
        assertFalse(filters[1].isSelected)
    }

    @Test
    fun unknownStoredValueLeavesTheServerSelection() {
        val filters = stops()

        // "5" matches no option value, so the server's "2" stays selected.
        assertFalse(setFlightsRangedStopsFilter("5", filters, isStored = false))

        assertEquals(listOf("2"), filters.filter { it.isSelected }.map { it.value })
    }
}
