/*
 * A hand-written map operator that turns a flow of feed verticals into a flow of search hint
 * resource ids.
 */
package com.pelratra.android.frontdoor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchHintResIdFlow(private val upstream: Flow<FrontDoorFeedVertical>) :
    Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        // Each collect call starts a separate upstream collection.
        upstream.collect(SearchHintResIdCollector(collector))
    }
}
