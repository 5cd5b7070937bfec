/*
 * Exercises the legacy filter model. It covers how OptionFilter and RangeFilter decide whether a
 * result is shown in the current and default snapshots, and merging a range filter onto new price
 * data. It also covers copying selections between option lists by value, stored against user
 * selections, the selection events made from a before and after copy, and Parcel and
 * PersistableBundle round trips. Every test builds its own filters, and airlines() returns new
 * instances on each call, so a toggle in one list never reaches another.
 */
package com.pelratra.android.search.filters.model

import analytics.FilterAction
import android.os.Parcel
import android.os.PersistableBundle
import com.pelratra.android.core.jobs.PersistableBundleWrapper
import com.pelratra.android.search.filters.iris.IrisRangeFilter2
import com.pelratra.android.search.filters.iris.mergeRangeFilter
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchFiltersTest {

    /**
     * Both options start selected, as the single toggle below leaves a selected count of 1.
     */
    private fun airlines() = listOf(
        OptionFilter(false, "AA", "Air A", 120, true, true, 10, null),
        OptionFilter(false, "BB", "Air B", 90, true, true, 4, null),
    )

    @Test
    fun applyingAnOptionFilterHidesResultsOfDeselectedOptionsOnly() {
        val filters = airlines()
        val type = FilterSetting.SettingType.CHECKED_OR
        // The list holds the option indexes a result belongs to; with every option selected the
        // result is shown.
        assertTrue(OptionFilter.shows(filters, listOf(1), type, FilterSnapshotMode.CURRENT))

        filters[1].toggle()

        // Index 1 is now deselected, so a result only in it is hidden, while one also in the
        // selected option 0 is shown; DEFAULT ignores the toggle.
        assertFalse(OptionFilter.shows(filters, listOf(1), type, FilterSnapshotMode.CURRENT))
        assertTrue(OptionFilter.shows(filters, listOf(0, 1), type, FilterSnapshotMode.CURRENT))
        assertTrue(OptionFilter.shows(filters, listOf(1), type, FilterSnapshotMode.DEFAULT))
        assertEquals(1, FilterSummary(filters).selectedCount)
        assertTrue(FilterSummary(filters).isActive)
    }

    @Test
    fun rangeFilterShowsBucketsInsideTheSelectedIndexes() {
        // Four values with the selection from index 0 to index 3, the whole range, so the filter
        // is not active.
        val prices = RangeFilter(false, intArrayOf(100, 200, 300, 400), 0, 3, 250)
        assertFalse(prices.isActive)

        // Caps the selection at index 1, the value 200: results in bucket 2 are hidden now, but
        // not in the default snapshot.
        prices.setSelectedMaximum(1)

        assertTrue(RangeFilter.shows(prices, 1, FilterSnapshotMode.CURRENT))
        assertFalse(RangeFilter.shows(prices, 2, FilterSnapshotMode.CURRENT))
        assertTrue(RangeFilter.shows(prices, 2, FilterSnapshotMode.DEFAULT))
        assertTrue(RangeFilter.isUpperBoundActive(prices))
        assertFalse(RangeFilter.isLowerBoundActive(prices))
    }

    @Test
    fun aPriceCapMergedOntoLowerNewPricesStillShowsResults() {
        val prices = RangeFilter(false, intArrayOf(100, 200, 300, 400), 0, 3, 250).apply { setSelectedMaximum(2) }
        // New values 50, 100, 150 and 200, all below the old cap of 300.
        val lowerPrices = IrisRangeFilter2("Price", 120, 3, 0, arrayOf(intArrayOf(0), intArrayOf(1), intArrayOf(2)),
            intArrayOf(1, 1, 1), intArrayOf(50, 100, 150, 200))

        val merged = prices.mergeRangeFilter(lowerPrices)!!

        // The cap above every new value lands on index 3, the last of the four, so results in the
        // top bucket stay shown.
        assertEquals(3, merged.maxSelected)
        assertTrue(merged.shows(2))
    }

    @Test
    fun reapplyingCopiesSelectionsByValueAndStoredStateYieldsToTheUser() {
        val previous = airlines()
        previous[0].toggle()
        // Reversed so that matching has to go by value, not by position.
        val next = airlines().reversed()

        assertTrue(OptionFilter.mergeListsWhereValuesMatch(next, previous))
        assertFalse(next.first { it.value == "AA" }.isSelected)
        assertTrue(next.first { it.value == "BB" }.isSelected)

        val stored = airlines()[1]
        // With no user choice, a stored false deselects the option.
        stored.setStoredSelected(false)
        assertFalse(stored.isSelected)
        stored.setSelected(true)
        // Once the user has chosen, a stored value no longer overrides it.
        stored.setStoredSelected(false)
        assertTrue(stored.isSelected)
    }

    @Test
    fun userChangesBecomeFilterSelectionsAndServerChangesDoNot() {
        val before = airlines()[0]
        val after = before.deepCopy()
        // A change made with the STORED source gives no selection event.
        after.internalUserSelectionStateFiddle(null, false, FilterStateSource.STORED)
        assertNull(OptionFilter.createFilterSelectionEvent("airlines", null, before, after))

        after.setSelected(false)
        val event = OptionFilter.createFilterSelectionEvent("airlines", null, before, after)!!
        val selection = FilterSelection("search-1", FilterSource.USER, event)
        assertEquals("airlines", selection.filterName)
        assertEquals(FilterAction.FILTER_UNSELECTED, selection.action)
        assertEquals("AA", selection.selectedValue)

        val pricesBefore = RangeFilter(false, intArrayOf(100, 200, 300), 0, 2, 0)
        // Raising the minimum from index 0 to index 1 gives one MINIMUM_CHANGED_IN_RANGE event
        // with the value at index 1, 200.
        val pricesAfter = pricesBefore.deepCopy().apply { setSelectedMinimum(1) }
        val events = RangeFilter.generateFilterSelections("price", null, pricesBefore, pricesAfter)
        assertEquals(listOf(FilterAction.MINIMUM_CHANGED_IN_RANGE), events.map { it.action })
        assertEquals("200", events[0].selectedValue)
    }

    @Test
    fun aFilterKeepsItsSelectionThroughAParcel() {
        val filter = airlines()[0].apply { toggle() }
        val parcel = Parcel.obtain()
        filter.writeToParcel(parcel, 0)
        // Rewinds the parcel so reading starts where writing began.
        parcel.setDataPosition(0)

        val restored = OptionFilter.CREATOR.createFromParcel(parcel)

        assertEquals(filter, restored)
        assertFalse(restored.isSelected)
        assertEquals(FilterStateSource.USER, restored.selectionType)
    }

    @Test
    fun aStoredSelectionComesBackFromTheJobBundle() {
        val filter = OptionFilter(false, "AA", "Air A", 120, false, false, 10, null).apply { setStoredSelected(true) }
        assertTrue(filter.isSelected)
        val bundle = PersistableBundleWrapper(PersistableBundle())
        // The same key, airline0, must be used to read the filter back.
        filter.writeToPersistableBundle(bundle, "airline0")

        val restored = OptionFilter(bundle, "airline0")

        assertEquals(FilterStateSource.STORED, restored.selectionType)
        assertTrue(restored.isSelected)
    }
}
