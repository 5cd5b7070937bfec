package com.pelratra.android.frontdoor

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the current live-travel Front Door vertical to the main fragment.
 */
class LiveVerticalEmitter(private val fragment: FrontDoorMainFragment) : FlowCollector<FrontDoorFeedVertical> {
    /**
     * Only liveVertical reaches the fragment, and the other fields of the value are ignored.
     */
    override suspend fun emit(value: FrontDoorFeedVertical) = fragment.updateVertical(value.liveVertical)
}
