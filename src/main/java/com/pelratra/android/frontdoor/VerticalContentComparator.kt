/*
 * An equality test, used by distinctUntilChanged, that decides whether two feed item updates carry
 * the same visible content.
 */
package com.pelratra.android.frontdoor

internal object VerticalContentComparator :
    Function2<UpdateFeedItems, UpdateFeedItems, Boolean> {
    override fun invoke(
        old: UpdateFeedItems,
        new: UpdateFeedItems
    ): Boolean {
        // The cheap checks come first: a different loading flag, fullRefresh flag or item count
        // means the content has changed.
        if (old.isLoading != new.isLoading ||
            old.fullRefresh != new.fullRefresh ||
            old.items.size != new.items.size
        ) {
            return false
        }
        for (i in old.items.indices) {
            // Items are compared pairwise by position with isContentTheSame, so a reordered list
            // counts as a change.
            if (!old.items[i].isContentTheSame(new.items[i])) {
                return false
            }
        }
        return true
    }
}
