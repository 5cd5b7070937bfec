package com.pelratra.android.elvavo.filtertracking

import com.pelratra.android.search.filters.model.OptionFilter
import explore.search.FilterTracking.FilterAction

/**
 * Shared steps of the per-vertical filter change trackers: comparing option lists by value and
 * naming the action of a changed option.
 */
abstract class BaseFilterChangeTracker {

    /**
     * Walks the new options: each selected one goes to [selected], and each whose selection differs
     * from the previous option of the same value goes to [changed]. An option missing from
     * [previous] counts as unselected.
     */
    protected fun splitOptionFilterList(
        selected: MutableList<OptionFilter>,
        changed: MutableList<OptionFilter>,
        previous: Map<String, OptionFilter>,
        current: Map<String, OptionFilter>,
    ) {
        current.forEach { (key, option) ->
            if (option.isSelected) {
                selected.add(option)
            }
            if ((previous[key]?.isSelected ?: false) != option.isSelected) {
                changed.add(option)
            }
        }
    }

    protected fun OptionFilter.toFilterAction(): FilterAction =
        if (isSelected) FilterAction.SELECT else FilterAction.UNSELECT

    @JvmName("filterActionOf")
    protected fun toFilterAction(filter: OptionFilter): FilterAction = filter.toFilterAction()
}
