/*
 * Wraps the view model's buildUiState as a suspend function object that takes the tabs state, an
 * optional profile picture view model, a search hint resource id and an optional header state. It
 * can therefore be passed wherever a four-argument suspend lambda is expected.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.frontdoor.ui.header.FdHeaderUiState
import com.pelratra.android.frontdoor.ui.header.FrontDoorTabsUiState
import com.pelratra.android.frontdoor.ui.header.FrontDoorUiState
import com.pelratra.android.frontdoor.view.ProfilePictureViewModel

internal class BuildUiStateFunction(private val viewModel: FrontDoorViewModel) :
    suspend (FrontDoorTabsUiState, ProfilePictureViewModel?, Int, FdHeaderUiState?) -> FrontDoorUiState {
    override suspend fun invoke(
        tabsUiState: FrontDoorTabsUiState,
        profilePictureViewModel: ProfilePictureViewModel?,
        searchHintResId: Int,
        headerUiState: FdHeaderUiState?
    ): FrontDoorUiState {
        // Arguments pass through in the same order, and no null checks happen here.
        return viewModel.buildUiState(tabsUiState, profilePictureViewModel, searchHintResId, headerUiState)
    }
}
