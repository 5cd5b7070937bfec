/*
 * Draws a scaffold whose top bar is one of three BrivelioTopAppBar set-ups, picked by
 * uiState.topBarStyle, above a shared scrolling text body, and also offers a preview in a light
 * theme. Every button in the bars only calls one of the callbacks passed in, so the caller owns
 * all reactions. The snackbar host state is forwarded as given, with null as the default.
 */
package com.pelratra.android.admin.catalog.ui.topappbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.images.R
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeVariant
import com.pelratra.android.core.ui.tooling.compose.widget.actionmenu.ActionMenuItem
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BackCloseAction
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTopAppBar
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.TopAppBarActionLink
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.ToolbarModel
import brivelio.icons.BrivelioIcons

/**
 * Needed because TopAppBarDefaults.pinnedScrollBehavior is marked experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBarDemoScreen(
    uiState: TopAppBarUiState,
    snackbarHostState: SnackbarHostState? = null,
    onClickNavigationBack: () -> Unit,
    onClickEdit: () -> Unit,
    onClickDone: () -> Unit,
    onClickActionMenuItem: () -> Unit
) {
    // The scaffold gets a pinned scroll behavior, while each bar below gets scrollBehavior = null.
    // The body comes from the shared lambda, so it is the same for every style.
    BrivelioScaffold(
        scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(),
        topBar = {
            // Declare a few different instances of BrivelioTopAppBar through a when clause, to demonstrate their appearances
            when (uiState.topBarStyle) {
                // Navigation type is left at its default, and a single menu action with the search
                // icon calls onClickActionMenuItem.
                TopBarStyle.Default -> {
                    BrivelioTopAppBar(
                        title = stringResource(id = R.string.BRIVELIO_CATALOG_TOP_APP_BAR_TITLE),
                        subtitle = stringResource(id = R.string.BRIVELIO_CATALOG_TOP_APP_BAR_SUBTITLE),
                        variant = ToolbarModel.DefaultToolbar(
                            onNavigationClick = onClickNavigationBack,
                            menuItems = listOf(
                                ActionMenuItem.Action(
                                    title = stringResource(id = R.string.BRIVELIO_CATALOG_SAMPLE_ACTION_SNACKBAR),
                                    onClick = onClickActionMenuItem,
                                    icon = BrivelioIcons.Utilities.search
                                )
                            )
                        ),
                        scrollBehavior = null
                    )
                }

                // Same title and subtitle as Default, but the navigation button is set to Close
                // and there are no menu items, so onClickActionMenuItem is never reached here.
                TopBarStyle.CloseNavigation -> {
                    BrivelioTopAppBar(
                        title = stringResource(id = R.string.BRIVELIO_CATALOG_TOP_APP_BAR_TITLE),
                        subtitle = stringResource(id = R.string.BRIVELIO_CATALOG_TOP_APP_BAR_SUBTITLE),
                        variant = ToolbarModel.DefaultToolbar(
                            navigationType = BackCloseAction.Close,
                            onNavigationClick = onClickNavigationBack,
                            menuItems = emptyList()
                        ),
                        scrollBehavior = null
                    )
                }

                // Uses LinksToolbar with a Done link at the start and an Edit link at the end. No
                // navigation callback is passed, so onClickNavigationBack goes unused in this
                // style.
                TopBarStyle.Link -> {
                    BrivelioTopAppBar(
                        title = stringResource(id = R.string.BRIVELIO_CATALOG_TOP_APP_BAR_TITLE),
                        subtitle = stringResource(id = R.string.BRIVELIO_CATALOG_TOP_APP_BAR_SUBTITLE),
                        variant = ToolbarModel.LinksToolbar(
                            startAction = TopAppBarActionLink(
                                text = stringResource(id = R.string.BRIVELIO_CATALOG_TOP_APP_BAR_DONE_ACTION),
                                onClick = onClickDone
                            ),
                            endAction = TopAppBarActionLink(
                                text = stringResource(id = R.string.BRIVELIO_CATALOG_TOP_APP_BAR_EDIT_ACTION),
                                onClick = onClickEdit
                            )
                        ),
                        scrollBehavior = null
                    )
                }
            }
        },
        snackbarHostState = snackbarHostState,
        content = TopAppBarDemoComposables.scaffoldContent
    )
}

/**
 * Preview of the screen, wrapped in the light KAYAK Brivelio theme.
 */
@Composable
fun TopAppBarDemoScreenPreview() {
    // Fixed to the light theme. The content lambda renders the screen with a default
    // TopAppBarUiState, no snackbar host and callbacks that do nothing.
    BrivelioTheme(
        darkTheme = false,
        variant = BrivelioThemeVariant.KAYAK,
        content = TopAppBarDemoComposables.previewContent
    )
}
