/*
 * Renders the admin screen that lists client-side feature properties and lets the user search,
 * filter, toggle, edit and reset them, sending every user intent upward as a ClientAction through
 * onEvent. AdminClientPropertiesScreen owns the search text and shares it with both the top bar
 * and the clear-filters path, so either can reset it. AdminClientPropertiesContent owns the
 * edit-dialog state. Data comes in only through AdminClientPropertiesUiState: its itemsState picks
 * which list body is shown, and its three filter flags drive chip selection. Nothing here changes
 * the list itself; every visible change waits for the caller to pass in new state after an event.
 */
package com.pelratra.android.admin.features.client.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import com.pelratra.android.admin.features.common.ui.AdminFeatureItem
import com.pelratra.android.admin.features.common.ui.AdminFeatureItemCard
import com.pelratra.android.admin.features.common.ui.AdminFeaturesEmptyContent
import com.pelratra.android.admin.features.common.ui.AdminFeaturesErrorContent
import com.pelratra.android.admin.features.common.ui.FeatureValue
import com.pelratra.android.admin.features.server.ui.AdminFeaturesPageLoading
import com.pelratra.android.common.admin.ui.AdminFeatureSearchBar
import com.pelratra.android.common.admin.ui.AdminFilterChip
import com.pelratra.android.common.admin.ui.AdminInfoChip
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.widget.actionmenu.ActionMenuItem
import com.pelratra.android.core.ui.tooling.compose.widget.actionmenu.ActionsMenu
import com.pelratra.android.core.ui.tooling.compose.widget.emptycontent.EmptyContentUiState
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldBackground
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialog
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIconButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTopAppBarDefaults
import brivelio.icons.BrivelioIcons
import resources.R
import featurefilter.FeatureFilterType

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun AdminClientPropertiesScreen(
    state: AdminClientPropertiesUiState,
    snackbarHostState: SnackbarHostState? = null,
    onNavigationClick: () -> Unit,
    onEvent: (ClientAction) -> Unit,
) {
    // The search text is kept here rather than in the UI state so that both the search bar and
    // onClearFilters can write it. Because it uses remember and not rememberSaveable, it starts
    // empty again after the composition is recreated.
    val searchQuery = remember { mutableStateOf("") }

    BrivelioScaffold(
        topBar = {
            AdminSyriViaTopAppBar(
                searchQuery = searchQuery,
                onNavigationClick = onNavigationClick,
                onEvent = onEvent
            )
        },
        snackbarHostState = snackbarHostState,
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding),
                contentAlignment = Alignment.TopCenter,
            ) {
                AdminClientPropertiesContent(
                    state = state,
                    onClearFilters = {
                        searchQuery.value = ""
                        onEvent(ClientAction.ClearFilters)
                    },
                    onEvent = onEvent
                )
            }
        }
    )
}

/**
 * Builds the top bar that hosts the search field, back button and reset menu. It edits the shared
 * searchQuery through AdminFeatureSearchBar and reports each new query as SearchQueryChanged.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun AdminSyriViaTopAppBar(
    searchQuery: MutableState<String>,
    onNavigationClick: () -> Unit,
    onEvent: (ClientAction) -> Unit,
) {
    TopAppBar(
        title = {
            AdminFeatureSearchBar(
                searchQuery = searchQuery,
                placeholderText = stringResource(R.string.CLIENT_PROPERTIES_SEARCH_HINT),
                onSearchQueryChanged = { onEvent(ClientAction.SearchQueryChanged(it)) }
            )
        },
        modifier = Modifier.padding(all = BrivelioTheme.gap.tiny),
        navigationIcon = {
            BrivelioIconButton(
                onClick = onNavigationClick,
                modifier = Modifier.padding(top = BrivelioTheme.gap.verySmall),
                painter = rememberVectorPainter(BrivelioIcons.MaterialIcons.arrowBack),
                variant = FieldBackground.Text2.transparent
            )
        },
        actions = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(top = BrivelioTheme.gap.verySmall)
            ) {
                // Both reset entries only send events. What session defaults and client defaults
                // mean is left to whoever handles ResetToSessionDefaults and
                // ResetToClientDefaults.
                ActionsMenu(
                    items = listOf(
                        ActionMenuItem.Action(
                            title = stringResource(R.string.CLIENT_PROPERTIES_RESET_TO_SESSION_DEFAULT),
                            onClick = { onEvent(ClientAction.ResetToSessionDefaults) }
                        ),
                        ActionMenuItem.Action(
                            title = stringResource(R.string.CLIENT_PROPERTIES_RESET_TO_CLIENT_DEFAULT),
                            onClick = { onEvent(ClientAction.ResetToClientDefaults) }
                        )
                    ),
                    variant = FieldBackground.Text2.transparent,
                    maxVisibleItems = 0
                )
            }
        },
        colors = BrivelioTopAppBarDefaults.topAppBarColors(),
    )
}

/**
 * Builds one lazy list: a filter header that is always first, followed by exactly one body chosen
 * from itemsState. It also hosts the edit dialog for non-boolean values.
 */
@Composable
private fun AdminClientPropertiesContent(
    state: AdminClientPropertiesUiState,
    onClearFilters: () -> Unit,
    onEvent: (ClientAction) -> Unit,
) {
    // A non-null value means the edit dialog is open for that item, and null means it is closed.
    // It is remembered per composition, so a recreated screen starts with no dialog.
    val editingFeature = remember { mutableStateOf<AdminFeatureItem?>(null) }

    // Confirming sends SubmitNewProperty with the item that was captured when the dialog opened,
    // together with the entered value. Only dismissal sets editingFeature back to null here.
    editingFeature.value?.let { featureItem ->
        AdminClientEditDialog(
            item = featureItem,
            onDismissRequest = { editingFeature.value = null },
            onClickConfirm = { newValue -> onEvent(ClientAction.SubmitNewProperty(featureItem, newValue)) }
        )
    }

    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(BrivelioTheme.gap.medium),
        contentPadding = PaddingValues(
            horizontal = BrivelioTheme.gap.medium,
            vertical = BrivelioTheme.gap.verySmall
        )
    ) {
        // The header has a fixed key and is emitted before the when, so it stays in every state.
        // Filters can still be changed while the list is loading, empty, offline or in error.
        item("filter_header") {
            AdminClientFeatureFilterSettings(
                state = state,
                onEvent = onEvent
            )
        }
        // Exactly one branch runs, so the list holds the header plus either all loaded items or
        // one status item.
        when (val currentState = state.itemsState) {
            is ClientPropertiesState.Loaded -> {
                // Items are keyed by name, so names must be unique within the list, because
                // LazyColumn throws on duplicate keys. Stable keys also let a row keep its
                // position when filtering removes other rows.
                items(
                    items = currentState.items,
                    key = { it.name }
                ) { item ->
                    AdminFeatureItemCard(
                        item = item,
                        onClickItem = { clickedItem ->
                            when (clickedItem.featureValue) {
                                // toggling bools
                                is FeatureValue.BoolValue -> {
                                    // Booleans need no input, so a click sends the toggle at once.
                                    // For example, clicking a BoolValue row sends OnToggleFeature,
                                    // and the row updates only when new state arrives.
                                    onEvent(ClientAction.OnToggleFeature(clickedItem))
                                }
                                // editing ints and strings
                                is FeatureValue.IntValue, is FeatureValue.StringValue -> {
                                    // Int and string values need a typed value from the user, so
                                    // clicking one opens the edit dialog instead of sending an
                                    // event.
                                    editingFeature.value = item
                                }
                            }
                        }
                    )
                }
            }
            ClientPropertiesState.Loading -> item(key = "loading") {
                AdminFeaturesPageLoading()
            }
            ClientPropertiesState.Empty -> item(key = "empty_content") {
                // The empty body calls onClearFilters, which resets both the local search text and
                // the caller's filters in one step.
                AdminFeaturesEmptyContent(
                    onClearFilters = onClearFilters
                )
            }
            is ClientPropertiesState.Error -> item(key = "error_content") {
                // Error and Offline share the key "error_content". This is allowed because only
                // one branch is ever emitted at a time, and both offer a refresh that sends
                // RefreshFetching.
                AdminFeaturesErrorContent(
                    state = EmptyContentUiState(
                        title = stringResource(R.string.UNEXPECTED_ERROR_TITLE),
                        description = stringResource(R.string.UNEXPECTED_ERROR_BODY),
                        icon = BrivelioIcons.Utilities.warning
                    ),
                    onClickRefresh = { onEvent(ClientAction.RefreshFetching) }
                )
            }
            is ClientPropertiesState.Offline -> item(key = "error_content") {
                // Offline uses the same layout and refresh action as Error and differs only in its
                // text and icon.
                AdminFeaturesErrorContent(
                    state = EmptyContentUiState(
                        title = stringResource(R.string.NO_INTERNET_CONNECTIVITY_TITLE),
                        description = stringResource(R.string.NO_INTERNET_CONNECTIVITY_MESSAGE),
                        icon = BrivelioIcons.Utilities.wifiNa
                    ),
                    onClickRefresh = { onEvent(ClientAction.RefreshFetching) }
                )
            }
        }
    }
}

// the info chip and the three filter chips share one horizontally scrolling row
@Composable
private fun AdminClientFeatureFilterSettings(
    state: AdminClientPropertiesUiState,
    onEvent: (ClientAction) -> Unit,
) {
    // This local flag controls the explanation dialog. The info chip sets it to true and
    // dismissing the dialog sets it back to false, and it is never part of the UI state.
    var showExplanation by remember { mutableStateOf(false) }

    if (showExplanation) {
        // The only confirm text given is the acknowledgement label, so the dialog explains and
        // closes but sends no event.
        BrivelioAlertDialog(
            onDismissRequest = { showExplanation = false },
            title = stringResource(R.string.CLIENT_PROPERTIES_EXPLANATION_TITLE),
            text = stringResource(R.string.CLIENT_PROPERTIES_EXPLANATION),
            textConfirm = stringResource(R.string.ADMIN_EXPLANATION_GOT_IT)
        )
    }

    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BrivelioTheme.gap.verySmall),
    ) {
        AdminInfoChip(
            onClick = { showExplanation = true }
        )
        // Each chip's selection comes from state, and a click only sends ToggleFilterType. For
        // example, tapping ACTIVE while isFilterActiveEnabled is false sends
        // ToggleFilterType(ACTIVE), and the chip stays unselected until the caller returns state
        // with that flag set to true.
        AdminFilterChip(
            selected = state.isFilterActiveEnabled,
            text = stringResource(R.string.ADMIN_FEATURES_ACTIVE),
            onClick = { onEvent(ClientAction.ToggleFilterType(FeatureFilterType.ACTIVE)) },
        )

        AdminFilterChip(
            selected = state.isFilterInactiveEnabled,
            text = stringResource(R.string.ADMIN_FEATURES_INACTIVE),
            onClick = { onEvent(ClientAction.ToggleFilterType(FeatureFilterType.INACTIVE)) },
        )

        AdminFilterChip(
            selected = state.isFilterBrokenEnabled,
            text = stringResource(R.string.ADMIN_FEATURES_BROKEN),
            onClick = { onEvent(ClientAction.ToggleFilterType(FeatureFilterType.BROKEN)) },
        )
    }
}

/**
 * PreviewLightDark renders this preview in both light and dark themes, wrapped in BrivelioTheme so
 * the theme's gap values used throughout the screen are available.
 */
@Composable
@PreviewLightDark
private fun AdminOverviewScreenLoadingPreview() {
    BrivelioTheme {
        ClientPropertiesScreenComposables.LoadingPreview()
    }
}

/**
 * Shows the loaded sample in both themes, so item cards and filter chips can be checked together.
 */
@Composable
@PreviewLightDark
private fun AdminOverviewScreenLoadedPreview() {
    BrivelioTheme {
        ClientPropertiesScreenComposables.LoadedPreview()
    }
}

/**
 * Shows the offline sample in both themes, so the offline text and icon can be checked.
 */
@Composable
@PreviewLightDark
private fun AdminOverviewScreenOfflinePreview() {
    BrivelioTheme {
        ClientPropertiesScreenComposables.OfflinePreview()
    }
}

/**
 * Shows the empty sample in both themes, so the clear-filters content can be checked.
 */
@Composable
@PreviewLightDark
private fun AdminOverviewScreenEmptyPreview() {
    BrivelioTheme {
        ClientPropertiesScreenComposables.EmptyPreview()
    }
}
