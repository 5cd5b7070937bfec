/*
 * Builds an admin screen that lists server features under search and filter controls.
 * AdminServerFeaturesScreen keeps the search text in a remembered MutableState and shares it with
 * the top bar, whose search callback forwards each new text as SearchQueryChanged. The body
 * renders AdminServerFeatureContent for the given model. Every user action leaves through one
 * eventSink as an AdminServerFeaturesEvent, and the composables hold only the search text and a
 * dialog flag, so the list changes only when the caller passes a new AccountTripsActivityModel.
 */
package com.pelratra.android.admin.features.server.ui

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
import appresources.AppResources.Strings
import com.pelratra.android.admin.features.client.ui.ClientPropertiesState
import com.pelratra.android.admin.features.common.ui.AdminFeaturesEmptyContent
import com.pelratra.android.admin.features.common.ui.AdminFeaturesErrorContent
import com.pelratra.android.admin.features.common.ui.AdminFeatureItem
import com.pelratra.android.admin.features.common.ui.AdminFeatureItemCard
import com.pelratra.android.common.admin.ui.AdminFeatureSearchBar
import com.pelratra.android.common.admin.ui.AdminFilterChip
import com.pelratra.android.common.admin.ui.AdminInfoChip
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.core.ui.tooling.compose.widget.emptycontent.EmptyContentUiState
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.FieldBackground
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioAlertDialog
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioHorizontalSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioIconButton
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioScaffold
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioTopAppBarDefaults
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import featurefilter.FeatureFilterType
import brivelio.icons.BrivelioIcons

/**
 * Renders the filter header followed by one block chosen by `state`. Retry, item clicks and
 * filter changes are all passed to `eventSink`.
 */
@Composable
internal fun AdminServerFeatureContent(
    state: AccountTripsActivityModel,
    onClearFilters: () -> Unit,
    eventSink: (AdminServerFeaturesEvent) -> Unit,
) {
    // The filter header is the first lazy item rather than a fixed view, so it scrolls away with
    // the list. Each state branch below appends its own items after it.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = BrivelioTheme.gap.medium, vertical = BrivelioTheme.gap.verySmall),
        verticalArrangement = Arrangement.spacedBy(BrivelioTheme.gap.medium),
    ) {
        // A fixed key keeps this item's identity while the branch below switches, so Compose keeps
        // its remembered dialog flag and chip scroll position across state changes.
        item("filter_header") {
            AdminServerFeatureFilterSettings(state, eventSink)
        }
        // The inner `state` hides the model parameter, so the model can no longer be reached by
        // that name inside the branches. Empty and Loading are matched by equality rather than
        // `is`.
        when (val state = state.state) {
            is ClientPropertiesState.Loaded -> {
                // Keys come from `name`, so names must be unique in the list, because LazyColumn
                // throws on a repeated key. Stable keys also keep each row's identity when
                // filtering removes or reorders items. Each click sends the item captured when the
                // row was composed.
                items(
                    items = state.items,
                    key = { it.name },
                ) { feature ->
                    AdminFeatureItemCard(
                        item = feature,
                        onClickItem = { eventSink(AdminServerFeaturesEvent.ToggleFeature(feature)) },
                    )
                }
            }

            is ClientPropertiesState.Offline -> {
                // Offline and Error use the same key, and only one branch runs per composition, so
                // the keys never clash. Moving between these two states keeps the same item slot.
                item("error_content") {
                    AdminFeaturesErrorContent(
                        state = EmptyContentUiState(
                            title = stringResource(id = Strings.NO_INTERNET_CONNECTIVITY_TITLE),
                            description = stringResource(id = Strings.NO_INTERNET_CONNECTIVITY_MESSAGE),
                            icon = BrivelioIcons.Utilities.wifiNa,
                        ),
                        onClickRefresh = { eventSink(AdminServerFeaturesEvent.Refresh) },
                    )
                }
            }

            is ClientPropertiesState.Error -> {
                // Same layout as the offline case, with the generic error text and icon, and the
                // same Refresh event.
                item("error_content") {
                    AdminFeaturesErrorContent(
                        state = EmptyContentUiState(
                            title = stringResource(id = Strings.UNEXPECTED_ERROR_TITLE),
                            description = stringResource(id = Strings.UNEXPECTED_ERROR_BODY),
                            icon = BrivelioIcons.Utilities.warning,
                        ),
                        onClickRefresh = { eventSink(AdminServerFeaturesEvent.Refresh) },
                    )
                }
            }

            // The empty view gets the caller's `onClearFilters` rather than `eventSink`. That lets
            // the screen also clear its own search field before the reset event is sent.
            ClientPropertiesState.Empty -> {
                item("empty_content") {
                    AdminFeaturesEmptyContent(
                        onClearFilters = onClearFilters,
                    )
                }
            }

            // While loading, the header stays above the spinner item, so the filters can still be
            // changed during a load.
            ClientPropertiesState.Loading -> {
                item("loading") {
                    AdminFeaturesPageLoading()
                }
            }
        }
    }
}

/**
 * Shows an info chip and two filter chips in one horizontally scrolling row. The two selected
 * states come from separate booleans, so both chips can appear selected at the same time.
 */
@Composable
private fun AdminServerFeatureFilterSettings(state: AccountTripsActivityModel, eventSink: (AdminServerFeaturesEvent) -> Unit) {
    // Whether the explanation dialog opened from the info chip is shown.
    var showExplanation by remember { mutableStateOf(false) }
    // The flag is cleared only in `onDismissRequest`, so the dialog stays open until that callback
    // runs.
    if (showExplanation) {
        BrivelioAlertDialog(
            onDismissRequest = { showExplanation = false },
            title = stringResource(id = Strings.SERVER_FEATURES_EXPLANATION_TITLE),
            text = stringResource(id = Strings.SERVER_FEATURES_EXPLANATION),
            textConfirm = stringResource(id = Strings.ADMIN_EXPLANATION_GOT_IT),
        )
    }

    // Horizontal scrolling lets the chips run past the screen edge on narrow widths instead of
    // being squeezed.
    Row(
        modifier = Modifier.horizontalScroll(state = rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The info chip changes only local state and sends no event to the model.
        AdminInfoChip(
            onClick = { showExplanation = true },
        )

        // Fixed small gap between the info chip and the first filter chip.
        BrivelioHorizontalSpacer(SpacerSize.VerySmall)

        // The chip only reports the click. Its selected look comes solely from
        // `hasActiveFilter`, so the model must update for the chip to change.
        AdminFilterChip(
            selected = state.hasActiveFilter,
            text = stringResource(id = Strings.ADMIN_FEATURES_ACTIVE),
            onClick = { eventSink(AdminServerFeaturesEvent.ToggleFilterType(FeatureFilterType.ACTIVE)) },
        )

        // Same gap between the two filter chips.
        BrivelioHorizontalSpacer(SpacerSize.VerySmall)

        // The same applies here, with `hasInactiveFilter` and `FeatureFilterType.INACTIVE`.
        AdminFilterChip(
            selected = state.hasInactiveFilter,
            text = stringResource(id = Strings.ADMIN_FEATURES_INACTIVE),
            onClick = { eventSink(AdminServerFeaturesEvent.ToggleFilterType(FeatureFilterType.INACTIVE)) },
        )
    }
}

/**
 * Entry point for the screen. `snackbarHostState` defaults to null and is passed through to the
 * scaffold unchanged.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun AdminServerFeaturesScreen(
    state: AccountTripsActivityModel,
    snackbarHostState: SnackbarHostState? = null,
    onNavigationClick: () -> Unit,
    eventSink: (AdminServerFeaturesEvent) -> Unit,
) {
    // The search text lives here rather than in the model, so it survives recomposition. It uses
    // `remember`, not `rememberSaveable`, so the text is lost if this composition is recreated,
    // for example on a configuration change.
    val searchQuery = remember { mutableStateOf("") }
    // The scaffold's padding goes onto the Box, which keeps the list from being drawn under the
    // top bar.
    BrivelioScaffold(
        topBar = { AdminServerFeaturesTopAppBar(searchQuery, onNavigationClick, eventSink) },
        snackbarHostState = snackbarHostState,
        content = { paddingValues ->
            Box(modifier = Modifier.fillMaxWidth().padding(paddingValues)) {
                // Clearing empties the search field first and then sends `ResetFilters`, so
                // the field is blank before the model reacts to that event.
                AdminServerFeatureContent(
                    state = state,
                    onClearFilters = {
                        searchQuery.value = ""
                        eventSink(AdminServerFeaturesEvent.ResetFilters)
                    },
                    eventSink = eventSink,
                )
            }
        },
    )
}

/**
 * Takes the screen's MutableState itself, not a copy. A reset written to it by `onClearFilters`
 * therefore shows up in the search field.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun AdminServerFeaturesTopAppBar(
    searchQuery: MutableState<String>,
    onNavigationClick: () -> Unit,
    eventSink: (AdminServerFeaturesEvent) -> Unit,
) {
    // TopAppBar is an experimental Material3 API, which is why both this function and the screen
    // opt in.
    TopAppBar(
        title = {
            AdminFeatureSearchBar(
                searchQuery = searchQuery,
                placeholderText = stringResource(id = Strings.SERVER_FEATURES_SEARCH_HINT),
                onSearchQueryChanged = { eventSink(AdminServerFeaturesEvent.SearchQueryChanged(it)) },
            )
        },
        modifier = Modifier.padding(all = BrivelioTheme.gap.tiny),
        navigationIcon = {
            BrivelioIconButton(
                onClick = onNavigationClick,
                modifier = Modifier.padding(top = BrivelioTheme.gap.verySmall),
                painter = rememberVectorPainter(BrivelioIcons.MaterialIcons.arrowBack),
                variant = FieldBackground.Text2.transparent,
            )
        },
        colors = BrivelioTopAppBarDefaults.topAppBarColors(),
    )
}

/**
 * Each preview fixes one `state` branch, and its events are only printed.
 */
@Composable
private fun AdminOverviewScreenEmptyPreview() {
    // Empty case: the list shows the header and the empty view, whose clear action resets the
    // search text and prints ResetFilters.
    BrivelioTheme {
        AdminServerFeaturesScreen(
            state = AccountTripsActivityModel(
                state = ClientPropertiesState.Empty,
            ),
            onNavigationClick = { },
            eventSink = { println("Event: $it") },
        )
    }
}

@Composable
private fun AdminOverviewScreenLoadingPreview() {
    // Loading case: the header sits above the loading item.
    BrivelioTheme {
        AdminServerFeaturesScreen(
            state = AccountTripsActivityModel(
                state = ClientPropertiesState.Loading,
            ),
            onNavigationClick = { },
            eventSink = { println("Event: $it") },
        )
    }
}

@Composable
private fun AdminOverviewScreenOfflinePreview() {
    // Offline case: the no-connectivity view, whose retry prints Refresh.
    BrivelioTheme {
        AdminServerFeaturesScreen(
            state = AccountTripsActivityModel(
                state = ClientPropertiesState.Offline,
            ),
            onNavigationClick = { },
            eventSink = { println("Event: $it") },
        )
    }
}

@Composable
private fun AdminOverviewScreenLoadedPreview() {
    // Loaded case with one item, so its name is the only lazy key in the list. Clicking the card
    // prints a ToggleFeature event for that item.
    BrivelioTheme {
        AdminServerFeaturesScreen(
            state = AccountTripsActivityModel(
                state = ClientPropertiesState.Loaded(
                    items = listOf(AdminFeatureItem(name = "SPINNER_COMPONENT_ENABLED", description = "Preview feature")),
                ),
            ),
            onNavigationClick = { },
            eventSink = { println("Event: $it") },
        )
    }
}
