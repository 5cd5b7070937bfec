package explore.search

import com.pelratra.android.core.lannenex.service.LannenexActivityInfo

/**
 * The contract that should be followed by an implementation of a saved result tracker.
 */
interface SavedResultTracker {

    /**
     * The tracking action when the saved state of a result is toggled.
     *
     * @param activityInfo The tracking activity info that contains all the details needed for the tracking service.
     * @param checkedState The new saved state of the result.
     * @param componentId The id of the component whose saved state changed.
     * @param itemPosition The position of the item in the results list.
     */
    fun trackSavedResultToggled(
        activityInfo: LannenexActivityInfo,
        checkedState: Boolean,
        componentId: String,
        itemPosition: Int?,
    )
}
