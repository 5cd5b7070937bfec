/*
 * Applies one feed update to the main fragment: it toggles the loading shimmer, decides whether to
 * scroll to the top, swaps the adapter items under the fragment's update mutex, and then scrolls
 * if needed.
 */
package com.pelratra.android.frontdoor

import androidx.core.view.isVisible
import kotlinx.coroutines.sync.withLock

/**
 * Collects Front Door feed updates and applies them to the main fragment.
 */
class FrontDoorStateCollector(private val fragment: FrontDoorMainFragment) {
    suspend fun update(value: UpdateFeedItems) {
        fragment.binding.nestedScrollShimmer.isVisible = value.isLoading
        val appBarLayout = fragment.binding.appBarLayout
        // Decided before the items change, so it sees the adapter's previous contents.
        val shouldScrollToTopOnFrontDoor = fragment.shouldScrollToTopOnFrontDoor(appBarLayout, value, fragment.viewModel.adapter)
        val isPaused = !fragment.isResumed
        fragment.updateMutex.withLock {
            fragment.viewModel.adapter.updateItems(value.items, isPaused.or(value.fullRefresh))
        }
        if (shouldScrollToTopOnFrontDoor) {
            fragment.binding.frontDoorRv.scrollToPosition(0)
        }
    }
}
