/*
 * Declares how car filter selections are applied to and checked against CarFilterData. Results
 * come back through callbacks split by filter kind (option, range and category), so callers supply
 * the per-kind handling.
 */
package com.pelratra.android.elvavo.model.car

import com.pelratra.android.search.cars.filter.CarFilterData
import com.pelratra.android.search.filters.model.CategoryFilter
import com.pelratra.android.search.filters.model.OptionFilter
import com.pelratra.android.search.filters.model.RangeFilter
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import analytics.FilterAction as FilterGroup

interface CarFilterSelectionHandler {

    /**
     * Option results arrive as a list, while range and category results arrive as nullable
     * filters, so each callback must handle a kind that has no matching filter.
     */
    fun applyFilterSelection(
        carFilterData: CarFilterData,
        selections: List<FilterSelection>,
        select: Boolean,
        reset: Boolean,
        optionFilterCallback: (FilterSelection, Boolean, Boolean, List<OptionFilter>) -> Unit,
        rangeFilterCallback: (FilterSelection, Boolean, Boolean, RangeFilter?, Boolean) -> Unit,
        categoryFilterCallback: (Boolean, Boolean, CategoryFilter?) -> Unit,
    )

    fun isFilterSelectable(carFilterData: CarFilterData, selection: FilterSelection): Boolean

    /**
     * Each predicate receives a nullable FilterGroup, which is the analytics FilterAction type
     * imported under that name, plus a nullable String alongside the filter data.
     */
    fun isFilterSelectionSelected(
        carFilterData : CarFilterData,
        selection: FilterSelection,
        optionFilterCallback: (FilterGroup?, String?, List<OptionFilter>) -> Boolean,
        rangeFilterCallback: (FilterGroup?, String?, RangeFilter?) -> Boolean,
    ): Boolean
}
