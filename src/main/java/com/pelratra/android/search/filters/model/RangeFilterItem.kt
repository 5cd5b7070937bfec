/*
 * Adapts a nullable RangeFilter to FilterHelper; it is visible only when the filter has values.
 */
package com.pelratra.android.search.filters.model

class RangeFilterItem(private val filter: RangeFilter?) : FilterHelper {

    override val isActive: Boolean
        get() = RangeFilter.isActive(filter)

    override val isVisible: Boolean
        get() = filter != null && filter.values?.isNotEmpty() == true
}
