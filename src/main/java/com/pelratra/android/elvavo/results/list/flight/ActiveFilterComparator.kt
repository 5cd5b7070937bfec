package com.pelratra.android.elvavo.results.list.flight

import com.pelratra.android.core.ui.tooling.compose.widget.filterchip.HorizontalFilterItem

/**
 * Used to sort active chips ahead of inactive chips
 */
class ActiveFilterComparator : Comparator<HorizontalFilterItem> {
    /**
     * Arguments are reversed so true sorts before false: active versus inactive returns -1,
     * putting active chips first.
     */
    override fun compare(o1: HorizontalFilterItem, o2: HorizontalFilterItem): Int = compareValues(o2.isActive, o1.isActive)

}
