/*
 * Models the outcome of a hotel watch operation as either a finished result or a failure, and both
 * carry the isEventTryingToWatch flag.
 */
package com.pelratra.android.elvavo.results.list.hotel

import com.pelratra.android.search.hotels.service.HotelSearchWatchResult

sealed interface HotelOperationState {

    val isEventTryingToWatch: Boolean

    data class OperationFinished(override val isEventTryingToWatch: Boolean, val result: HotelSearchWatchResult) : HotelOperationState

    class Failed(override val isEventTryingToWatch: Boolean) : HotelOperationState
}
