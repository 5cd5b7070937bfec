/*
 * Renders the admin experiments screen from an AdminExperimentsUiState and reports user actions as
 * AdminExperimentsEvent values through one eventSink, holding no experiment data itself.
 * AdminExperimentsScreen owns the search text and shares it with the top bar, which holds the
 * search bar, the back button and a menu with assign and unassign-all actions. The body is a lazy
 * list of filter chips followed by content chosen by the load state. Apart from the query text,
 * the assign dialog's visibility and the chip row's scroll position, everything shown is read from
 * state, so a visible change after an event needs the caller to pass a new state.
 */
package com.pelratra.android.admin.features.experiment.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import com.pelratra.android.admin.features.client.ui.ClientPropertiesState
import com.pelratra.android.admin.features.common.ui.AdminFeatureItemCard
import com.pelratra.android.admin.features.common.ui.AdminFeaturesEmptyContent
import com.pelratra.android.admin.features.common.ui.AdminFeaturesErrorContent
import com.pelratra.android.common.admin.ui.AdminFeatureSearchBar
import com.pelratra.android.common.admin.ui.AdminFilterChip
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.styling.compose.BrivelioThemeAccessors
import com.pelratra.android.core.ui.tooling.compose.widget.actionmenu.ActionMenuItem
import com.pelratra.android.core.ui.tooling.compose.widget.actionmenu.ActionsMenu
import com.pelratra.android.core.ui.tooling.compose.widget.emptycontent.EmptyContentUiState
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldBackground
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIconButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTopAppBarDefaults
import featurefilter.FeatureFilterType
import brivelio.icons.BrivelioIcons
import resources.R

/**
 * Public entry point; snackbarHostState is optional and passed straight to the scaffold, so with
 * null nothing here can show a snackbar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdminExperimentsScreen(
    state: AdminExperimentsUiState,
    snackbarHostState: SnackbarHostState? = null,
    onNavigationClick: () -> Unit,
    eventSink: (AdminExperimentsEvent) -> Unit,
) {
    // The query is hoisted to this level so the top bar's search field and the body's clear action
    // edit the same value; plain remember keeps it across recompositions but not across a
    // configuration change.
    val query = remember { mutableStateOf("") }

    BrivelioScaffold(
        topBar = { AdminExperimentsTopAppBar(query, onNavigationClick, eventSink) },
        snackbarHostState = snackbarHostState,
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        ) {
            // onNavigateBack is wired to the empty-state clear action: it empties the search text
            // before sending Reset, so the field and the filters are cleared together instead of
            // leaving stale text in the bar.
            AdminExperimentsContent(
                state = state,
                onNavigateBack = {
                    query.value = ""
                    eventSink(AdminExperimentsEvent.Reset)
                },
                eventSink = eventSink,
            )
        }
    }
}

/**
 * Builds the scrolling body; the header item is always added first, so the filter chips stay
 * reachable in every load state, including empty and error.
 */
@Composable
private fun AdminExperimentsContent(
    state: AdminExperimentsUiState,
    onNavigateBack: () -> Unit,
    eventSink: (AdminExperimentsEvent) -> Unit,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            horizontal = BrivelioThemeAccessors.gap.medium,
            vertical = BrivelioThemeAccessors.gap.verySmall,
        ),
        verticalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.medium),
    ) {
        // A fixed key keeps the header's identity stable while the items below it are swapped
        // between states.
        item(key = "filter_header") {
            AdminExperimentsFilterSettings(state = state, eventSink = eventSink)
        }
        // Exactly one branch adds items, depending on the load state. Loaded rows are keyed by
        // item name, so names must be unique within the list, because LazyColumn rejects duplicate
        // keys. Tapping a card sends ToggleFeature with the value the card passes back.
        when (val itemsState = state.state) {
            ClientPropertiesState.Empty -> item(key = "empty_content") {
                // Reached when loading finished with nothing to show; the clear action resets both
                // the query and the filters through onNavigateBack.
                AdminFeaturesEmptyContent(onClearFilters = onNavigateBack)
            }
            is ClientPropertiesState.Error -> item(key = "error_content") {
                // Error and Offline share the "error_content" key. This does not clash because
                // only one branch runs per composition, and both refresh buttons send the same
                // Refresh event.
                AdminFeaturesErrorContent(
                    state = EmptyContentUiState(
                        title = stringResource(R.string.UNEXPECTED_ERROR_TITLE),
                        description = stringResource(R.string.UNEXPECTED_ERROR_BODY),
                        icon = BrivelioIcons.Utilities.warning
                    ),
                    onClickRefresh = { eventSink(AdminExperimentsEvent.Refresh) }
                )
            }
            is ClientPropertiesState.Offline -> item(key = "error_content") {
                // Same layout as the error case, but with connectivity text and a Wi-Fi icon, so
                // the user can tell a network failure from a server failure.
                AdminFeaturesErrorContent(
                    state = EmptyContentUiState(
                        title = stringResource(R.string.NO_INTERNET_CONNECTIVITY_TITLE),
                        description = stringResource(R.string.NO_INTERNET_CONNECTIVITY_MESSAGE),
                        icon = BrivelioIcons.Utilities.wifiNa
                    ),
                    onClickRefresh = { eventSink(AdminExperimentsEvent.Refresh) }
                )
            }
            is ClientPropertiesState.Loaded -> items(items = itemsState.items, key = { it.name }) { item ->
                AdminFeatureItemCard(item = item, onClickItem = { eventSink(AdminExperimentsEvent.ToggleFeature(it)) })
            }
            // The spinner sits in a list item under the header rather than covering the screen, so
            // the filters stay usable while loading.
            ClientPropertiesState.Loading -> item(key = "loading") {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Each chip's selected flag comes only from state, and its click only sends ToggleFilterType, so a
 * chip appears toggled only once the handler publishes a new state.
 */
@Composable
private fun AdminExperimentsFilterSettings(
    state: AdminExperimentsUiState,
    eventSink: (AdminExperimentsEvent) -> Unit,
) {
    // Horizontal scrolling lets the three chips overflow on narrow screens instead of being
    // squeezed or clipped.
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(BrivelioThemeAccessors.gap.verySmall),
    ) {
        AdminFilterChip(
            selected = state.isFeatureActivelyToggled,
            text = stringResource(R.string.ADMIN_FEATURES_ACTIVE),
            onClick = { eventSink(AdminExperimentsEvent.ToggleFilterType(FeatureFilterType.ACTIVE)) },
        )
        AdminFilterChip(
            selected = state.isFeatureInactivelyToggled,
            text = stringResource(R.string.ADMIN_FEATURES_INACTIVE),
            onClick = { eventSink(AdminExperimentsEvent.ToggleFilterType(FeatureFilterType.INACTIVE)) },
        )
        AdminFilterChip(
            selected = state.isFeatureBrokenToggled,
            text = stringResource(R.string.ADMIN_FEATURES_BROKEN),
            onClick = { eventSink(AdminExperimentsEvent.ToggleFilterType(FeatureFilterType.BROKEN)) },
        )
    }
}

/**
 * Wraps the screen in the theme with a default state and no-op callbacks, so it renders without a
 * real event handler.
 */
@Composable
private fun AdminExperimentsScreenPreview() {
    BrivelioTheme {
        AdminExperimentsScreen(state = AdminExperimentsUiState(), onNavigationClick = {}, eventSink = {})
    }
}

/**
 * Owns the assign dialog's visibility locally, so opening or closing it never goes through
 * eventSink or the UI state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AdminExperimentsTopAppBar(query: MutableState<String>, onNavigationClick: () -> Unit, eventSink: (AdminExperimentsEvent) -> Unit) {
    // Opened from the "assign XP" action of the menu
    var showDialog by remember { mutableStateOf(false) }
    // Submitting sends AssignFeature with the entered name; the dialog dismisses itself after
    // confirming, and cancel dismisses it too.
    if (showDialog) {
        // The confirm lambda only sends AssignFeature and does not reset showDialog itself, so
        // closing depends on the dialog calling onDismissRequest.
        AdminClientEditDialog(
            onDismissRequest = {
                showDialog = false
            },
            onClickConfirm = { experimentName ->
                eventSink(AdminExperimentsEvent.AssignFeature(experimentName))
            }
        )
    }
    // The same query state goes to the search bar that the empty-state action clears, and each
    // edit is sent as SearchQueryChanged.
    TopAppBar(
        title = {
            AdminFeatureSearchBar(query, placeholderText = stringResource(R.string.EXPERIMENTS_SEARCH_HINT), onSearchQueryChanged = {
                eventSink(AdminExperimentsEvent.SearchQueryChanged(it))
            })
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
            Row(modifier = Modifier.padding(top = BrivelioThemeAccessors.gap.verySmall)) {
                // The first action only opens the local dialog, while the second sends UnassignAll
                // at once, with no confirmation step in this code.
                ActionsMenu(
                    items = listOf(
                        ActionMenuItem.Action(
                            title = stringResource(R.string.EXPERIMENTS_ASSIGN_XP),
                            onClick = { showDialog = true }
                        ),
                        ActionMenuItem.Action(
                            title = stringResource(R.string.EXPERIMENTS_UNASSIGN_ALL),
                            onClick = { eventSink(AdminExperimentsEvent.UnassignAll) }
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
