/*
 * Base for filter view models that hold a search ID and filter, reporting a collapse through track
 * when cleared with both set.
 */
package com.pelratra.android.elvavo.results.filters

import androidx.lifecycle.ViewModel
import explore.search.FilterTracking

abstract class BaseFilterViewModel<FILTER_NAME> : ViewModel() {

    protected abstract fun track(action: FilterTracking.FilterChangeValue)

    var searchId: String? = null
    var filter: FILTER_NAME? = null

    override fun onCleared() {
        filter?.let { searchId?.also { track(FilterTracking.FilterChangeValue.COLLAPSE) } }
        super.onCleared()
    }
}
