package com.pelratra.android.elvavo.results.list.common

import trip.approval.Office

/**
 * The state of the saved results that is displayed on the
 * results page. It can be one of the following:
 * - Loading: the saved results are being loaded
 * - Success: the saved results have been loaded successfully
 * - Error: the saved results could not be loaded
 */
sealed class SavedResultsState {
    /**
     * Loading carries no data, so a single instance is enough.
     */
    object Loading : SavedResultsState()

    data class Success(val data: List<Office>) : SavedResultsState()

    /**
     * The error may be null, so consumers cannot assume a cause is present.
     */
    data class Error(val error: Throwable?) : SavedResultsState()
}
