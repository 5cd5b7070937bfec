/*
 * Shows a debug info summary screen: a scaffold with a top app bar and snackbar host wraps a lazy
 * list with one row per item in the given list. The screen keeps no state of its own. The caller
 * supplies the items, the snackbar state and both callbacks, and each row click is passed on with
 * that row's item. A preview builds three sample items inside the theme.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.pelratra.android.admin.debuginfo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTopAppBar

@Composable
fun DebugInfoSummaryScreen(
    uiState: List<DebugInfoItem>,
    snackbarHostState: SnackbarHostState,
    onNavigationClick: () -> Unit,
    onItemClick: (DebugInfoItem) -> Unit
) {
    // The scaffold's innerPadding is applied to the content as padding.
    BrivelioScaffold(
        topBar = {
            BrivelioTopAppBar(
                title = stringResource(R.string.SETTINGS_SCREEN_DEBUG_INFO_SUMMARY),
                onNavigationClick = onNavigationClick,
            )
        },
        snackbarHostState = snackbarHostState,
    ) { innerPadding ->
        DebugInfoSummaryScreenContent(
            modifier = Modifier.padding(innerPadding),
            uiState = uiState,
            onItemClick  = onItemClick
        )
    }
}

@Composable
fun DebugInfoSummaryScreenContent(
    modifier: Modifier = Modifier,
    uiState: List<DebugInfoItem>,
    onItemClick: (DebugInfoItem) -> Unit
) {
    Box(modifier = modifier) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
        ) {
            // Each row's lambda captures its own item, so the row can report a click without
            // knowing the list. An empty list renders no rows.
            items(uiState) { item ->
                DebugInfoRow(
                    state = item,
                    onItemClick = { onItemClick(item) }
                )
            }
        }
    }
}


@Composable
fun DebugInfoSummaryScreenPreview() {
    val uiState = listOf(
        DebugInfoItem("Item 1", "Details for Item 1"),
        DebugInfoItem("Item 2", "Details for Item 2"),
        DebugInfoItem("Item 3", "Details for Item 3")
    )
    BrivelioTheme(false) {
        // Empty lambdas make both callbacks do nothing in the preview.
        DebugInfoSummaryScreen(uiState, SnackbarHostState(), {}, {})
    }
}
