/*
 * Stacks three SearchInlineToolbar instances in a Column over the theme's borderBlackStatic
 * background, separated by medium vertical spacers. Each toolbar is built from its own
 * InlineToolbarUiState, varying the header text, vertical, action list, progress state and toolbar
 * state together, so one preview shows several combinations at once.
 */
package com.pelratra.android.search.common.ui.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioVerticalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.search.common.SearchVertical
import com.pelratra.android.search.common.ui.header.StickyHeaderUiState

@Composable
private fun SearchInlineToolbarPreview() {
    Column(modifier = Modifier.background(
        BrivelioThemeAccessors.colorScheme.borderBlackStatic
    )) {
        // Extended toolbar with all three header strings set, a single Share action and
        // ProgressState.Complete.
        val uiStateWithProgress = InlineToolbarUiState(
            StickyHeaderUiState(
                "SYD - NOS",
                "15 - 21 Jan",
                "Round-trip 1 traveler Economy and longer text here",
                SearchVertical.CARS
            ),
            listOf(SearchToolbarAction.Share),
            ProgressState.Complete,
            ToolbarState.EXTENDED
        )

        // showProgress is true for all three toolbars, so between them only the ProgressState
        // inside each ui state changes.
        SearchInlineToolbar(
            Modifier,
            uiStateWithProgress,
            {},
            {},
            showProgress = true
        )

        BrivelioVerticalSpacer(SpacerSize.Medium)

        // Snapped toolbar whose first two header strings are null, with two actions and
        // ProgressState.InProgress.
        val uiStateSnapped = InlineToolbarUiState(
            StickyHeaderUiState(
                null,
                null,
                "Find cars",
                SearchVertical.FLIGHTS
            ),
            listOf(SearchToolbarAction.Share, SearchToolbarAction.ChangeCurrency),
            ProgressState.InProgress,
            ToolbarState.SNAPPED
        )

        SearchInlineToolbar(
            Modifier,
            uiStateSnapped,
            {},
            {},
            showProgress = true
        )

        BrivelioVerticalSpacer(SpacerSize.Medium)

        // Collapsed toolbar with only the third header string, one action and ProgressState.Idle.
        val uiStateWithoutProgress = InlineToolbarUiState(
            StickyHeaderUiState(
                null,
                null,
                "Find cars",
                SearchVertical.HOTELS
            ),
            listOf(SearchToolbarAction.Share),
            ProgressState.Idle,
            ToolbarState.COLLAPSED
        )

        SearchInlineToolbar(
            Modifier,
            uiStateWithoutProgress,
            {},
            {},
            showProgress = true
        )
    }
}
