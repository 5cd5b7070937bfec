/*
 * Contract for sending a batch of filter selections, where the Single emits how many of them
 * failed.
 */
package com.pelratra.android.elvavo.filterselection

import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import io.reactivex.rxjava3.core.Single

interface FilterSelectionRepository {
    fun registerFilterSelections(filterSelections: List<FilterSelection>): Single<Int>
}
