/*
 * Reads the search hint resource id of the state's live vertical, which may be null.
 */
package com.pelratra.android.frontdoor

private object SearchHintResIdGetter : (FrontDoorState) -> Int? {
    override fun invoke(state: FrontDoorState): Int? {
        return state.liveVertical.searchHintResId
    }
}
