/*
 * A combine transform that turns the current front door state and the ordered unit ids of one
 * vertical into the UpdateFeedItems for that vertical.
 */
package com.pelratra.android.frontdoor

internal class SelectedVerticalContentBuilder(
    private val viewModel: FrontDoorViewModel,
    private val vertical: FrontDoorFeedVertical
) : Function2<FrontDoorState, List<String>, UpdateFeedItems> {
    override fun invoke(
        state: FrontDoorState,
        unitIds: List<String>
    ): UpdateFeedItems {
        val verticalItems = viewModel.getItemsForVertical(state, vertical.liveVertical)
        // Only LoadingFrontDoorState sets the loading flag, and items are still built from the
        // state in that case.
        val isLoading = state is FrontDoorState.LoadingFrontDoorState
        return UpdateFeedItems(
            isLoading,
            unitIds.mapNotNull { verticalItems[it] },
            vertical.fullRefresh
        )
    }
}
