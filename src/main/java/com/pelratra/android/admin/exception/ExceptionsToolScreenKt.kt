/*
 * Shows a stateless admin screen: a top app bar, an "actions" header and a card list built from
 * the `ListItemModel` entries passed in as `uiState`. Nothing is held or changed here. Each tap on
 * an item hands that same item to `onEvent`, and the bar's navigation icon calls
 * `onNavigationClick`. The caller owns the snackbar state and decides what each item does.
 */
package com.pelratra.android.admin.exception

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import base.R
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTopAppBar
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.BrivelioCardItemList
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel

/**
 * All data arrives through parameters, so recomposition only repeats what the caller supplies. The
 * screen never filters or reorders `uiState`.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExceptionsToolScreen(
    snackbarHostState: SnackbarHostState,
    uiState: List<ListItemModel>,
    onNavigationClick: () -> Unit,
    onEvent: (ListItemModel) -> Unit,
) {
    // The scaffold shows snackbars from the caller's `SnackbarHostState`. Its `innerPadding` is
    // applied to the column below so content starts beneath the top bar.
    BrivelioScaffold(
        topBar = {
            BrivelioTopAppBar(
                title = stringResource(id = R.string.SETTINGS_SCREEN_EXCEPTIONS_TOOL_TITLE),
                onNavigationClick = onNavigationClick,
            )
        },
        snackbarHostState = snackbarHostState
    ) { innerPadding ->
        Column(
            modifier =
                Modifier.padding(
                    paddingValues = innerPadding,
                ),
        ) {
            BrivelioSpacer(
                size = SpacerSize.Medium,
            )
            // The header uses the same medium horizontal gap as the card list below, so the two
            // line up. The small bottom gap separates it from the spacer that follows.
            BrivelioText(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = BrivelioThemeAccessors.gap.medium,
                        )
                        .padding(
                            bottom = BrivelioThemeAccessors.gap.small,
                        ),
                text = stringResource(id = R.string.ADMIN_MODE_TITLE_ACTIONS),
                style = BrivelioThemeAccessors.typography.headerSmall,
                color = BrivelioThemeAccessors.colorScheme.elevationAppContent,
            )
            BrivelioSpacer(
                size = SpacerSize.Medium,
            )
            // Items are passed through as given, and `onItemClick` forwards the clicked model
            // unchanged to `onEvent`.
            BrivelioCardItemList(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = BrivelioThemeAccessors.gap.medium,
                        ),
                menuItems = uiState,
                onItemClick = onEvent,
            )
        }
    }
}

@Preview
@Composable
private fun ExceptionsToolScreenPreview() {
    // The preview uses an empty list, no-op callbacks and a fresh snackbar state, so it shows only
    // the layout.
    BrivelioTheme(false) {
        ExceptionsToolScreen(
            uiState = emptyList(),
            snackbarHostState = SnackbarHostState(),
            onEvent = {},
            onNavigationClick = {},
        )
    }
}
