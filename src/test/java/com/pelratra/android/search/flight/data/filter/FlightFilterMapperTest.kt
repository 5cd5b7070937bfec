package com.pelratra.android.search.flight.data.filter

import com.google.gson.Gson
import com.pelratra.android.search.filters.iris.BaseFilterItem
import com.pelratra.android.search.filters.iris.IrisFilterEvaluator
import iris.flight.poll.IrisFlightFilterEntities
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The flight poll's filters, mapped from the response's filter entities, filtering the results
 * on the device: per-leg stops (a composite of option groups), the price range and a leg-length
 * range, over four results.
 */
class FlightFilterMapperTest {

    private val entities = Gson().fromJson(
        """
        {
          "stopsPerLeg": {"combineUsing": "INTERSECTION", "items": [
            {"id": "leg0", "combineUsing": "UNION", "buckets": [[0, 1], [2, 3]],
             "items": [{"id": "0", "checkedStrategy": "selected", "uncheckedStrategy": "none"},
                       {"id": "1", "checkedStrategy": "selected", "uncheckedStrategy": "none"}]}
          ]},
          "legLength": {"combineUsing": "INTERSECTION", "items": [
            {"buckets": [[0], [1], [2], [3]], "values": [60, 120, 180, 240, 300], "count": [1, 1, 1, 1], "prices": [100, 150, 200, 250]}
          ]},
          "price": {"count": [2, 2], "values": [100, 200, 300], "buckets": [[0, 1], [2, 3]], "minSelected": 0, "maxSelected": 2}
        }
        """.trimIndent(),
        IrisFlightFilterEntities::class.java,
    )

    private val evaluator = IrisFilterEvaluator()

    @Test
    fun selectionsNarrowTheResultsAndResetRestoresThem() {
        val filterData = FlightFilterMapper().mapToFilters(entities)
        val filters = filterData.allFilters
        fun showing() = (0..3).filter { evaluator.isItemShowing(filters, it) }

        assertEquals(3, filters.size)
        assertEquals(listOf(0, 1, 2, 3), showing())
        assertEquals(0, evaluator.appliedFiltersCount(filters))

        // Nonstop on the first leg: only the results in that option's bucket.
        (filterData.stopsPerLeg!!.items[0].items[0] as BaseFilterItem).isSelected = true
        assertEquals(listOf(0, 1), showing())
        assertEquals(1, evaluator.appliedFiltersCount(filters))

        // The upper price step alone shows results 2 and 3, so together nothing is left.
        filterData.price!!.setUserSelection(1, 2)
        assertEquals(emptyList<Int>(), showing())
        assertEquals(2, evaluator.appliedFiltersCount(filters))
        // The defaults are untouched by the user's choices.
        assertEquals(listOf(0, 1, 2, 3), (0..3).filter { evaluator.isItemShowingByDefault(filters, it) })

        evaluator.resetAll(filters)
        assertEquals(listOf(0, 1, 2, 3), showing())
        assertEquals(0, evaluator.appliedFiltersCount(filters))
    }
}
