/*
 * A suspend block that streams the feed items for one feed vertical. It combines the view model's
 * front door state with that vertical's list of unit ids, builds an UpdateFeedItems from each pair
 * and drops consecutive duplicates.
 */
package com.pelratra.android.frontdoor

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

internal class ItemsFlatMapLatest(private val viewModel: FrontDoorViewModel) :
    suspend (FlowCollector<UpdateFeedItems>, FrontDoorFeedVertical) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<UpdateFeedItems>,
        vertical: FrontDoorFeedVertical
    ) {
        // emitAll keeps emitting until the combined flow completes or the caller is cancelled. A
        // vertical that is missing from verticalsToUnitIds yields an empty id list, and
        // VerticalContentComparator decides equality by content rather than by equals.
        collector.emitAll(
            viewModel.frontDoorItemsState.combine(
                viewModel.verticalsToUnitIds.map { it[vertical.liveVertical].orEmpty() },
                SelectedVerticalContentBuilder(viewModel, vertical)::invoke
            ).distinctUntilChanged { old, new -> VerticalContentComparator.invoke(old, new) }
        )
    }
}
