package com.pelratra.android.frontdoor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a [Flow] of content per [LiveVertical] to the content of the given vertical, or to an empty list when there is none.
 */
class VerticalContentFlow(
    private val source: Flow<Map<LiveVertical, List<String>>>,
    private val vertical: FrontDoorFeedVertical,
): Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        // Each collect starts a new collection of source, so every collector gets its own mapping
        // of every map the source emits.
        source.collect(VerticalContentCollector(collector, vertical))
    }

    class VerticalContentCollector(
        private val collector: FlowCollector<List<String>>,
        private val vertical: FrontDoorFeedVertical,
    ) : FlowCollector<Map<LiveVertical, List<String>>> {
        override suspend fun emit(value: Map<LiveVertical, List<String>>) {
            // A vertical missing from the map still yields one emission, an empty list, so
            // collectors never skip a source update.
            collector.emit(value[vertical.liveVertical] ?: emptyList())
        }
    }
}
