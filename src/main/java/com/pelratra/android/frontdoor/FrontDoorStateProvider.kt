/*
 * Builds the front door's initial state by pairing the search vertical to show with the stored
 * flag for whether the welcome message was shown. The vertical is found by matching the persisted
 * search tab against the storage keys of the enabled verticals.
 */
package com.pelratra.android.frontdoor

import android.content.Context
import com.pelratra.android.search.common.storageKey
import com.pelratra.android.elvavo.params.SearchParamsStorage
import frontdoor.FrontDoorInitialState
import frontdoor.FrontDoorStorage

class FrontDoorStateProvider(
    private val context: Context,
    private val verticalsProvider: SearchVerticalsProvider,
    private val frontDoorStorage: FrontDoorStorage
) {

    fun provide(): FrontDoorInitialState {
        // Use the previously selected tab if it is still enabled, otherwise fall back on the default vertical.
        val selectedTabId = SearchParamsStorage.getSearchTab(context)
        val selectedVertical =
            verticalsProvider.orderedEnabledVerticals.firstOrNull { it.storageKey == selectedTabId }
                ?: verticalsProvider.defaultVertical
        // welcomeMessageWasShown is read at call time, so each provide() call reflects the current
        // storage.
        return FrontDoorInitialState(
            selectedVertical,
            frontDoorStorage.welcomeMessageWasShown
        )

    }
}
