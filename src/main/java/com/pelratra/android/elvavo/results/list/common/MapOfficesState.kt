package com.pelratra.android.elvavo.results.list.common

import trip.approval.Office

/**
 * The state of the offices that the map displays on the
 * results page. It can be one of the following:
 * - Loading: the offices are being loaded
 * - Success: the offices have been loaded successfully
 * - Error: the offices could not be loaded
 */
sealed class MapOfficesState {
    /**
     * Loading carries no data, so a single instance is enough.
     */
    object Loading : MapOfficesState()

    data class Success(val data: List<Office>) : MapOfficesState()

    /**
     * The error may be null, so consumers cannot assume a cause is present.
     */
    data class Error(val error: Throwable?) : MapOfficesState()
}
