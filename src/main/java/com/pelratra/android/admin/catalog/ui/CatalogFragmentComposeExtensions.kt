/*
 * Wraps a screen's content in the theme chosen by CatalogUiState, then in a BrivelioScaffold whose
 * top app bar shows a localized title, a navigation button and one settings action. The scaffold
 * and the bar share a single pinned scroll behavior, and the content lambda receives the
 * scaffold's padding.
 */
package com.pelratra.android.admin.catalog.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.res.stringResource
import app.images.R
import androidx.compose.runtime.Composable
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.widget.actionmenu.ActionMenuItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTopAppBar
import brivelio.icons.BrivelioIcons

/**
 * The opt-in is needed because TopAppBarDefaults.pinnedScrollBehavior is marked experimental in
 * Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CatalogThemedScaffold(
    @StringRes titleRes: Int,
    state: CatalogUiState,
    onNavigationClick: () -> Unit,
    onOpenSettings: () -> Unit,
    snackbarHostState: SnackbarHostState? = null,
    content: @Composable (PaddingValues) -> Unit,
) = BrivelioTheme(
    darkTheme = state.themeState.darkTheme,
    variant = state.themeState.themeVariant,
) {
    // The same behavior instance goes to both the scaffold and the bar, so scrolling the content
    // and the bar's reaction stay linked; the pinned variant keeps the bar in place instead of
    // collapsing it.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    // The snackbar host state may stay null when a caller has no messages to show. The content
    // gets the scaffold's PaddingValues, which CatalogMainListFragment applies with
    // Modifier.padding.
    BrivelioScaffold(
        snackbarHostState = snackbarHostState,
        scrollBehavior = scrollBehavior,
        topBar = {
            BrivelioTopAppBar(
                title = stringResource(titleRes),
                onNavigationClick = onNavigationClick,
                scrollBehavior = scrollBehavior,
                menuItems = listOf(
                    ActionMenuItem.Action(
                        title = stringResource(R.string.BRIVELIO_CATALOG_OPEN_SETTINGS_MENU),
                        icon = BrivelioIcons.Utilities.setting,
                        onClick = onOpenSettings,
                    )
                ),
            )
        },
        content = content,
    )
}
