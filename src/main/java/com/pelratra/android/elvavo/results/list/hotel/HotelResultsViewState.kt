/*
 * Wraps a HotelOperationState in a ConsumableEvent. Passing a result picks the finished variant,
 * and passing only the flag picks the failed one. The private primary constructor keeps callers
 * from choosing any other state.
 */
package com.pelratra.android.elvavo.results.list.hotel

import com.pelratra.android.core.viewmodel.ConsumableEvent
import com.pelratra.android.search.hotels.service.HotelSearchWatchResult

class HotelResultsViewState private constructor(data: HotelOperationState) : ConsumableEvent<HotelOperationState>(data) {
    constructor(isEventTryingToWatch: Boolean, result: HotelSearchWatchResult) : this(HotelOperationState.OperationFinished(isEventTryingToWatch, result))
    constructor(isFailureTryingToWatch: Boolean) : this(HotelOperationState.Failed(isFailureTryingToWatch))
}
