package com.pelratra.android.search.filters.iris

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Client-side filtering of poll results by a value set filter mapped from the poll's filter entity. */
class ValueSetFilterTest {

    private fun entity(combineUsing: String, vararg items: FilterItemEntity) =
        ValueSetFilterEntity(combineUsing, arrayOf(intArrayOf(0, 1), intArrayOf(1, 2)), items.toList())

    private fun ValueSetFilterEntity.toFilter(isServerDrivenSearch: Boolean = false) =
        ValueSetFilter(getCombinationMethod(isServerDrivenSearch), buckets, items.map {
            BaseFilterItem(it.id, it.checkedStrategy, it.uncheckedStrategy, it.count, it.price, it.displayName, it.selected, it.defaultValue, it.disabled, it.hidden)
        })

    private fun visible(filter: ValueSetFilter<BaseFilterItem>) = (0..3).filter { filter.shows(it) }

    @Test
    fun checkedOptionsShowTheResultsInTheirBuckets() {
        val filter = entity("union",
            FilterItemEntity(id = "a", checkedStrategy = "selected", uncheckedStrategy = "none"),
            FilterItemEntity(id = "b", checkedStrategy = "selected", uncheckedStrategy = "none"),
        ).toFilter()
        assertEquals(listOf(0, 1, 2, 3), visible(filter))
        assertFalse(filter.isActive)

        filter.items[0].isSelected = true
        assertEquals(listOf(0, 1), visible(filter))
        filter.items[1].isSelected = true
        assertEquals(listOf(0, 1, 2), visible(filter))
        assertTrue(filter.isActive)

        // The defaults still show everything, and reset goes back to them.
        assertEquals(listOf(0, 1, 2, 3), (0..3).filter { filter.showsByDefault(it) })
        filter.reset()
        assertEquals(listOf(0, 1, 2, 3), visible(filter))
    }

    @Test
    fun intersectionAndExcludingStrategies() {
        val filter = entity("INTERSECTION",
            // "a" names no strategies: checked shows its bucket, unchecked shows all (the stay filters' defaults).
            FilterItemEntity(id = "a", defaultValue = true, selected = true),
            FilterItemEntity(id = "b", checkedStrategy = "unselected"),
        ).toFilter()
        assertEquals(listOf(0, 1), visible(filter))

        // Checking "b" hides its bucket: only result 0 is in a's bucket and outside b's.
        filter.items[1].isSelected = true
        assertEquals(listOf(0), visible(filter))
        assertEquals(listOf(0, 1), (0..3).filter { filter.showsByDefault(it) })
    }

    @Test
    fun serverDrivenSearchesAreNotFilteredOnTheDevice() {
        val filter = entity("union", FilterItemEntity(id = "a")).toFilter(isServerDrivenSearch = true)
        assertEquals(IrisFilter.CombinationMethod.NONE, filter.combinationMethod)
        assertEquals(IrisFilter.CombinationMethod.UNION, entity("Union").getCombinationMethod(false))
    }
}
