/*
 * Draws the admin cookie management screen in Compose. AdminCookiesScreen builds a scaffold with a
 * search top bar and an add button, and AdminCookiesContent shows the filter chips and cookie
 * list. Every dialog and list row is drawn from AdminCookiesUiState, and each user action goes out
 * as an AdminCookiesEvent to onEvent. The add-cookie dialog is the exception: its own actions go
 * to onEventAddCookie as CookieAction values. The only local state is the search text and the
 * explanation dialog flag.
 */
package com.pelratra.android.admin.cookies.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pelratra.android.common.admin.ui.AdminFeatureSearchBar
import com.pelratra.android.common.admin.ui.AdminFilterChip
import com.pelratra.android.common.admin.ui.AdminInfoChip
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.setTestId
import com.pelratra.android.core.ui.tooling.compose.widget.actionmenu.ActionMenuItem
import com.pelratra.android.core.ui.tooling.compose.widget.actionmenu.ActionsMenu
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldBackground
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialog
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIcon
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIconButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTopAppBarDefaults
import resources.StringIds.CookieStrings
import brivelio.icons.BrivelioIcons

/**
 * Holds no cookie data of its own. The add-cookie dialog is drawn before the scaffold whenever the
 * state flag is set. Dismissing it sends DismissAddCookieDialog through onEvent, while the actions
 * inside the dialog use the separate onEventAddCookie callback. snackbarHostState is optional and
 * is passed straight to the scaffold.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
internal fun AdminCookiesScreen(
    state: AdminCookiesUiState,
    addCookieState: AddCookieUiState,
    snackbarHostState: SnackbarHostState? = null,
    onNavigationClick: () -> Unit,
    onEvent: (AdminCookiesEvent) -> Unit,
    onEventAddCookie: (CookieAction) -> Unit
) {
    // The query is kept here rather than inside the top bar because the content's empty-list
    // refresh also has to reset it. It is held with remember, not rememberSaveable, so it survives
    // recomposition but starts empty again after the composition is recreated.
    val searchText = remember { mutableStateOf("") }

    // Visibility depends only on state, so the dialog stays up until the state handler clears this
    // flag in response to the dismiss event.
    if (state.dialogState.isAddCookieDialogVisible) {
        AdminAddCookieDialog(
            state = addCookieState,
            onDismissRequest = { onEvent(AdminCookiesEvent.DismissAddCookieDialog) },
            onEvent = onEventAddCookie
        )
    }

    BrivelioScaffold(
        topBar = {
            AdminCookiesTopAppBar(
                searchText = searchText,
                onNavigationClick = onNavigationClick,
                onEvent = onEvent
            )
        },
        snackbarHostState = snackbarHostState,
        floatingActionButton = {
            BrivelioExtendedFloatingActionButton(
                text = { BrivelioText(text = stringResource(id = CookieStrings.ADD_ACTION)) },
                icon = { BrivelioIcon(painter = rememberVectorPainter(BrivelioIcons.MaterialIcons.add)) },
                onClick = { onEvent(AdminCookiesEvent.ShowAddCookieDialog) },
                modifier = Modifier.setTestId("addCookieFab"),
                expanded = true
            )
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // onClearSearch resets the visible text and also sends ClearSearch. This keeps the
            // field and the state-side query from drifting apart; resetting only one would leave
            // the field showing text that no longer filters, or the reverse.
            AdminCookiesContent(
                state = state,
                onClearSearch = {
                    searchText.value = ""
                    onEvent(AdminCookiesEvent.ClearSearch)
                },
                onEvent = onEvent
            )
        }
    }
}

/**
 * The search bar writes keystrokes into the shared MutableState, which is owned by the screen. It
 * also reports each new query as SearchQueryChanged, so the field shows the text and the event
 * drives the filtering.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun AdminCookiesTopAppBar(
    searchText: MutableState<String>,
    onNavigationClick: () -> Unit,
    onEvent: (AdminCookiesEvent) -> Unit
) {
    TopAppBar(
        title = {
            AdminFeatureSearchBar(
                searchQuery = searchText,
                placeholderText = stringResource(CookieStrings.COOKIE_MANAGEMENT_SEARCH_HINT),
                onSearchQueryChanged = { onEvent(AdminCookiesEvent.SearchQueryChanged(it)) }
            )
        },
        modifier = Modifier.padding(BrivelioThemeAccessors.gap.tiny),
        navigationIcon = {
            BrivelioIconButton(
                onClick = onNavigationClick,
                modifier = Modifier.padding(top = BrivelioThemeAccessors.gap.verySmall),
                painter = rememberVectorPainter(BrivelioIcons.MaterialIcons.arrowBack),
                variant = FieldBackground.Text2.transparent
            )
        },
        actions = {
            Row(
                modifier = Modifier.padding(top = BrivelioThemeAccessors.gap.verySmall)
            ) {
                // The overflow menu holds one entry, which sends InvalidateSession directly as an
                // event; this composable shows no confirmation step before it.
                ActionsMenu(
                    listOf(
                        ActionMenuItem.Action(
                            title = stringResource(id = CookieStrings.SETTINGS_INVALIDATE_SESSION),
                            onClick = { onEvent(AdminCookiesEvent.InvalidateSession) }
                        )
                    ),
                    variant = FieldBackground.Text2.transparent,
                    maxVisibleItems = 0
                )
            }
        },
        colors = BrivelioTopAppBarDefaults.topAppBarColors()
    )
}

/**
 * Each of the three dialogs is keyed by a nullable field in dialogState. A non-null value is the
 * item being edited or deleted. Dismissing a dialog sends the matching Set… event with null so the
 * state handler can close it. The lazy list then shows the filter header, one row per item in
 * state.items, and a trailing spacer.
 */
@Composable
private fun AdminCookiesContent(
    state: AdminCookiesUiState,
    onClearSearch: () -> Unit,
    onEvent: (AdminCookiesEvent) -> Unit
) {
    // The property is copied into a local val so Kotlin can smart-cast it to non-null inside the
    // if, and the lambdas below capture that same instance.
    val showEditRegularCookieDialogValue = state.dialogState.showEditRegularCookieDialog
    if (showEditRegularCookieDialogValue != null) {
        AdminEditRegularCookieDialog(
            item = showEditRegularCookieDialogValue,
            onDismissRequest = { onEvent.invoke(AdminCookiesEvent.SetEditRegularCookie(null)) },
            onClickConfirm = { onEvent.invoke(AdminCookiesEvent.SaveRegularCookie(it)) }
        )
    }

    val showEditMetaDebugCookieDialogValue = state.dialogState.showEditMetaDebugCookieDialog
    if (showEditMetaDebugCookieDialogValue != null) {
        AdminEditMetaCookieDialog(
            item = showEditMetaDebugCookieDialogValue,
            onDismissRequest = { onEvent.invoke(AdminCookiesEvent.SetEditMetaCookie(null)) },
            onClickConfirm = { onEvent.invoke(AdminCookiesEvent.SaveMetaCookie(it)) }
        )
    }

    val showDeleteRegularCookieDialogValue = state.dialogState.showDeleteRegularCookieDialog
    if (showDeleteRegularCookieDialogValue != null) {
        // Confirming sends the item captured when the dialog opened. The edit dialogs instead pass
        // the edited value they hand back through it.
        DeleteRegularCookieDialog(
            item = showDeleteRegularCookieDialogValue,
            onDismissRequest = { onEvent.invoke(AdminCookiesEvent.SetDeleteRegularCookie(null)) },
            onClickConfirm = {
                onEvent.invoke(AdminCookiesEvent.DeleteRegularCookie(showDeleteRegularCookieDialogValue))
            }
        )
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = BrivelioThemeAccessors.gap.medium,
            vertical = BrivelioThemeAccessors.gap.verySmall
        ),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.medium)
    ) {
        // The fixed key keeps the header's identity stable as the rows below it change; the cookie
        // rows use default position-based keys.
        item("filter_header") {
            AdminClientFeatureFilterSettings(
                state = state,
                onEvent = onEvent
            )
        }
        // Each list entry is rendered by its AdminCookieListItem subtype. Title, empty, error and
        // loading entries are also rows here, so the state decides loading and error display by
        // what it puts in items.
        items(state.items) { cookieListItem ->
            when (cookieListItem) {
                is AdminCookieListItem.TitleItem -> {
                    AdminCookieHeader(
                        headerTitle = cookieListItem.title
                    )
                }
                is AdminCookieListItem.RegularCookieEdit -> {
                    // For regular cookies, delete only sets the pending item, which opens the
                    // confirmation dialog above.
                    AdminRegularCookieItemCard(
                        item = cookieListItem,
                        onClickItem = { onEvent.invoke(AdminCookiesEvent.SetEditRegularCookie(cookieListItem)) },
                        onClickDelete = {
                            onEvent.invoke(AdminCookiesEvent.SetDeleteRegularCookie(cookieListItem))
                        }
                    )
                }
                is AdminCookieListItem.MetaCookieEdit -> {
                    // For meta cookies, delete sends DeleteMetaCookie at once, with no
                    // confirmation dialog, unlike regular cookies.
                    AdminMetaCookieItemCard(
                        item = cookieListItem,
                        onClickItem = { onEvent.invoke(AdminCookiesEvent.SetEditMetaCookie(cookieListItem)) },
                        onClickDelete = { onEvent.invoke(AdminCookiesEvent.DeleteMetaCookie(cookieListItem)) }
                    )
                }
                is AdminCookieListItem.EmptyItem -> {
                    // The empty row's refresh first clears the search text and the state-side
                    // query, then sends Refresh. For example, a query that matched nothing is
                    // dropped before reloading.
                    AdminCookieEmptyItem(
                        title = stringResource(CookieStrings.COOKIE_MANAGEMENT_EMPTY_TITLE),
                        description = stringResource(CookieStrings.COOKIE_MANAGEMENT_EMPTY_DESCRIPTION),
                        onRefresh = {
                            onClearSearch.invoke()
                            onEvent.invoke(AdminCookiesEvent.Refresh)
                        }
                    )
                }
                is AdminCookieListItem.ErrorItem -> {
                    // The error row reuses the empty-row layout with the error text as its
                    // description. Its refresh sends only Refresh, so any current query is kept.
                    AdminCookieEmptyItem(
                        title = stringResource(CookieStrings.COOKIE_MANAGEMENT_ERROR_TITLE),
                        description = cookieListItem.text,
                        onRefresh = { onEvent.invoke(AdminCookiesEvent.Refresh) }
                    )
                }
                is AdminCookieListItem.LoadingItem -> {
                    AdminCookieLoadingItem()
                }
            }
        }

        item {
            // Adds room after the last row so it can be scrolled clear of the floating action
            // button instead of staying beneath it.
            Spacer(modifier = Modifier.height(128.dp))
        }
    }
}

/**
 * The explanation dialog lives in local remembered state because it triggers no event. Each filter
 * chip sends FilterTabClicked with its tab. Each chip reads its selected flag from its own boolean
 * in state, so whether tabs act singly or together is decided by whatever handles the event.
 */
@Composable
private fun AdminClientFeatureFilterSettings(
    state: AdminCookiesUiState,
    onEvent: (AdminCookiesEvent) -> Unit
) {
    val showExplanation = remember { mutableStateOf<Boolean>(false) }

    if (showExplanation.value) {
        BrivelioAlertDialog(
            onDismissRequest = { showExplanation.value = false },
            title = stringResource(CookieStrings.COOKIE_MANAGEMENT_EXPLANATION_TITLE),
            text = stringResource(CookieStrings.COOKIE_MANAGEMENT_EXPLANATION),
            textConfirm = stringResource(CookieStrings.ADMIN_EXPLANATION_GOT_IT)
        )
    }

    // Horizontal scrolling keeps all four chips reachable when the row is wider than the screen.
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall)
    ) {
        // Opening the explanation only flips local state; dismissing the dialog sets the flag back
        // to false.
        AdminInfoChip(
            onClick = { showExplanation.value = true }
        )

        AdminFilterChip(
            selected = state.isFilterRegularEnabled,
            text = stringResource(CookieStrings.COOKIE_MANAGEMENT_TAB_TITLE_REGULAR),
            onClick = { onEvent(AdminCookiesEvent.FilterTabClicked(AdminCookiesTab.REGULAR)) }
        )

        AdminFilterChip(
            selected = state.isFilterMetaEnabled,
            text = stringResource(CookieStrings.COOKIE_MANAGEMENT_TAB_TITLE_META),
            onClick = { onEvent(AdminCookiesEvent.FilterTabClicked(AdminCookiesTab.META)) }
        )

        AdminFilterChip(
            selected = state.isFilterDebugEnabled,
            text = stringResource(CookieStrings.COOKIE_MANAGEMENT_TAB_TITLE_DEBUG),
            onClick = { onEvent(AdminCookiesEvent.FilterTabClicked(AdminCookiesTab.DEBUG)) }
        )
    }
}

@Composable
private fun AdminCookieHeader(headerTitle: String) {
    BrivelioText(
        text = headerTitle,
        modifier = Modifier
            .fillMaxWidth(),
        style = BrivelioThemeAccessors.typography.headerSmall
    )
}

@Composable
@Preview
private fun AdminCookiesPreview() {
    BrivelioTheme {
    }
}

/**
 * Wraps the Material 3 ExtendedFloatingActionButton and fixes its container and content colors to
 * the theme's action colors. Text, icon, expanded state, shape, elevation and interaction source
 * pass through unchanged. The default interactionSource is remembered per call site, so each
 * button keeps its own press state across recompositions.
 */
@Composable
fun BrivelioExtendedFloatingActionButton(
    text: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = true,
    shape: Shape = FloatingActionButtonDefaults.shape,
    elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    ExtendedFloatingActionButton(
        text = text,
        icon = icon,
        onClick = onClick,
        modifier = modifier,
        expanded = expanded,
        shape = shape,
        containerColor = BrivelioThemeAccessors.colorScheme.backgroundActionDefault,
        contentColor = BrivelioThemeAccessors.colorScheme.backgroundActionContent,
        elevation = elevation,
        interactionSource = interactionSource
    )
}
