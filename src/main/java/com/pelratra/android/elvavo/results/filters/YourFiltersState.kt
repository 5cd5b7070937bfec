/*
 * Bundles filter entries with select and reset callbacks; it is active when any entry is selected
 * and empty when there are none.
 */
package com.pelratra.android.elvavo.results.filters

import com.pelratra.android.elvavo.model.StreamingPollYourFiltersEntry

class YourFiltersState(
        val filters: List<StreamingPollYourFiltersEntry>,
        val filterSelectionAction: (filterID: String) -> Unit,
        val resetAction: () -> Unit
) {
    fun isActive() = filters?.any { it.isSelected } ?: false
    fun isEmpty() = filters.isEmpty()
}
