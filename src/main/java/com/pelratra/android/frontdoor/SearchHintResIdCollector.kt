/*
 * A collector that converts each feed vertical to its search hint string resource id and forwards
 * it; SearchHintResIdFlow installs it.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.frontdoor.ui.header.getSearchHintResId
import kotlinx.coroutines.flow.FlowCollector

internal class SearchHintResIdCollector(private val collector: FlowCollector<Int>) :
    FlowCollector<FrontDoorFeedVertical> {
    override suspend fun emit(value: FrontDoorFeedVertical) {
        // Only liveVertical is read and fullRefresh is ignored, so repeated verticals emit
        // repeated ids.
        collector.emit(getSearchHintResId(value.liveVertical))
    }
}
