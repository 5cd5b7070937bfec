/*
 * Shows a sticky header whose state comes from the search form view model that matches the feed's
 * live vertical. Tapping the header expands the app bar. The states of all five forms are
 * collected on every composition, so a change of vertical picks a state that is already current
 * without subscribing again.
 */
package com.pelratra.android.frontdoor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.frontdoor.ui.header.FrontDoorStickyHeader
import com.pelratra.android.search.common.SearchVertical

@Composable
fun StickyHeaderComposable(fragment: FrontDoorMainFragment) {
    val feedVertical by fragment.viewModel.feedVertical.collectAsStateWithLifecycle()
    val flightStickyHeaderUiState by fragment.flightFormViewModel.stickyHeaderUiState.collectAsStateWithLifecycle()
    val hotelStickyHeaderUiState by fragment.hotelFormViewModel.getStickyHeaderUiState().collectAsStateWithLifecycle()
    val carStickyHeaderUiState by fragment.carFormViewModel.stickyHeaderUiState.collectAsStateWithLifecycle()
    val packageStickyHeaderUiState by fragment.packageFormViewModel.stickyHeaderUiState.collectAsStateWithLifecycle()
    val symeTorStickyHeaderUiState by fragment.symeTorFormViewModel.stickyHeaderUiState.collectAsStateWithLifecycle()
    // Keyed on the vertical and every form state, so the chosen state is recomputed when any of
    // them changes.
    val stickyHeaderState = remember(
        feedVertical,
        flightStickyHeaderUiState,
        hotelStickyHeaderUiState,
        carStickyHeaderUiState,
        packageStickyHeaderUiState,
        symeTorStickyHeaderUiState,
    ) {
        // The when has no else branch, so a new SearchVertical value needs a branch here.
        when (feedVertical.liveVertical) {
            SearchVertical.FLIGHTS -> flightStickyHeaderUiState
            SearchVertical.HOTELS -> hotelStickyHeaderUiState
            SearchVertical.CARS -> carStickyHeaderUiState
            SearchVertical.PACKAGES -> packageStickyHeaderUiState
            SearchVertical.GROUND_TRANSPORTATION -> symeTorStickyHeaderUiState
        }
    }

    // A tap expands the app bar again, bringing the full header back into view.
    FrontDoorStickyHeader(
        state = stickyHeaderState,
        onClick = {
            fragment.binding.appBarLayout.setExpanded(true)
        },
    )
}
