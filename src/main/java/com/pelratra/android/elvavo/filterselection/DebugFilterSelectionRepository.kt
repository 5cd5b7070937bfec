/*
 * Implements the filter selection repository without any network call: each selection goes to the
 * log under one fixed key, and the result still comes back through a Single.
 */
package com.pelratra.android.elvavo.filterselection

import com.google.gson.Gson
import com.pelratra.android.core.util.Logger
import com.pelratra.android.search.filters.model.filterselection.FilterSelection
import io.reactivex.rxjava3.core.Single

class DebugFilterSelectionRepository : FilterSelectionRepository {

    // Only logs the selections as JSON and reports no failures
    override fun registerFilterSelections(filterSelections: List<FilterSelection>): Single<Int> {
        val gson = Gson()
        // fromSupplier defers the logging until subscription, and repeats it on each new
        // subscribe.
        return Single.fromSupplier {
            filterSelections.forEach { Logger.info(LOG_KEY, gson.toJson(it), null) }
            // Zero is reported as the failed count, so the caller's warning never fires.
            0
        }
    }

    companion object {
        private const val LOG_KEY = "FilterSelections"
    }
}
